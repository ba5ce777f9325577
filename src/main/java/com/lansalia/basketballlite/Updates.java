/*
 * Shows the text of the UPDATES asset in a dialog, normally once. Pressing OK stores a flag in its
 * own preferences file, and later calls with ignoreAccept false then skip the dialog and return
 * true. When the dialog is shown, show returns false at once without waiting for it. UserAgreement
 * calls it after the agreement check, and the options menu forces it with ignoreAccept true.
 */
package com.lansalia.basketballlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

class Updates {

    interface OnUpdatesAgreement {
        void onUpdatesAgreement();
    }

    private static final String GAME_PREFERENCES_UPDATES = "updates212a";
    private static final String GAME_PREFERENCE_UPDATES_ACCEPTED ="updates212a.baccepted";
    private static final String GAME_ASSET_UPDATES = "UPDATES";

    static boolean show(final Activity activity, final boolean ignoreAccept) {

        final SharedPreferences preferences =activity.getSharedPreferences(GAME_PREFERENCES_UPDATES,Activity.MODE_PRIVATE);
        
        boolean hasBeenShown = preferences.getBoolean(GAME_PREFERENCE_UPDATES_ACCEPTED, false);

        // The dialog appears when the flag is unset or the caller forces it; the default of false
        // means a first run always sees it.
        if (hasBeenShown==false || ignoreAccept) {

          // Show the updates dialog
          LayoutInflater inflater = LayoutInflater.from(activity);  
          View root = inflater.inflate(R.layout.updatedialog, null);
          
          TextView text = root.findViewById(R.id.updatedialogtext);
          text.setText(loadEula(activity, GAME_ASSET_UPDATES));

          AlertDialog.Builder alertbuilder = new AlertDialog.Builder(activity);
          alertbuilder.setTitle(R.string.updates_title);

          alertbuilder.setView(root);
          // Dismissing with Back leaves the flag unset, so the dialog returns on the next unforced
          // call.
          alertbuilder.setCancelable(true);
          alertbuilder.setPositiveButton(R.string.updates_ok, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
             accept(preferences);
             // The callback is optional; Basketball does not implement OnUpdatesAgreement, so
             // there OK only stores the flag.
             if (activity instanceof OnUpdatesAgreement) {
                   ((OnUpdatesAgreement)activity).onUpdatesAgreement();
             }
          }
        });


        alertbuilder.create().show();
        return false;
        }
        
        return true;
        
     }

    /**
     * Reads the asset line by line, ending every line, the last included, with '\n'. A missing or
     * unreadable asset gives empty text and the dialog still shows. Instructions reads its asset
     * through this too.
     */
    static CharSequence loadEula(Activity activity, String asset) {

        BufferedReader in = null;

        try { 
            in = new BufferedReader(new InputStreamReader(activity.getAssets().open(asset))); 
            String line; 
            StringBuilder buffer = new StringBuilder(); 

            while ((line = in.readLine()) != null) {
                 buffer.append(line).append('\n'); 
            }   

            return buffer; 
        } catch (IOException e) { 
            return ""; 
        } finally { 
            closeFileStream(in);
        } 
    }

    /**
     * in is null when open threw, and close errors are dropped so this finally-block call cannot
     * replace the value loadEula returns.
     */
    private static void closeFileStream( Closeable in ) {
        try {
            if (in != null) {
                 in.close(); 
            }
        } catch (IOException e) {
            // ignore
        }
    }

 
  
    private static void accept(SharedPreferences preferences) {
        // commit writes synchronously; its success result is not checked.
        preferences.edit().putBoolean(Updates.GAME_PREFERENCE_UPDATES_ACCEPTED, true).commit();
     }
  
}
