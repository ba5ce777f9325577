/*
 * Gates the app on the text of the EULA asset. Once the accepted flag is stored in its own
 * preferences file, an unforced show passes on to Updates.show and returns true. Otherwise the
 * dialog appears and show returns false without waiting. Accept stores the flag, offers the
 * updates dialog, then calls the optional callback; refusing or cancelling finishes the activity.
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

class UserAgreement {

    interface OnEulaAgreement {
        void onEulaAgreement();
    }

    private static final String GAME_PREFERENCES_EULA = "eula200";
    private static final String GAME_PREFERENCE_EULA_ACCEPTED ="eula200.accepted";
    private static final String GAME_ASSET_EULA = "EULA";

    static boolean show(final Activity activity, final boolean ignoreAccept) {

        final SharedPreferences preferences =activity.getSharedPreferences(GAME_PREFERENCES_EULA,Activity.MODE_PRIVATE);
        
        // A forced call from the menu skips this early return even after acceptance.
        if (preferences.getBoolean(GAME_PREFERENCE_EULA_ACCEPTED, false) && !ignoreAccept) {
        	// The updates check runs here on accepted launches and from the Accept handler on the
        	// first one, so on launch it follows the agreement instead of appearing alongside it.
        	Updates.show(activity, false);
 
            return true;
        }

          // Show the Eula
          LayoutInflater inflater = LayoutInflater.from(activity);  
          View root = inflater.inflate(R.layout.updatedialog, null);
          
          TextView text = root.findViewById(R.id.updatedialogtext);
          text.setText(loadEula(activity));

          AlertDialog.Builder alertbuilder = new AlertDialog.Builder(activity);
          alertbuilder.setTitle(R.string.eula_title);

          alertbuilder.setView(root);
          // Cancelling is allowed, but the cancel listener treats it as refusal, so Back on this
          // dialog also finishes the activity.
          alertbuilder.setCancelable(true);
          alertbuilder.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
             accept(preferences);
             Updates.show(activity, false);
             if (activity instanceof OnEulaAgreement) {
                   ((OnEulaAgreement)activity).onEulaAgreement();
             }
          }
        });
        alertbuilder.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
             refuse(activity);
          }
        });
        alertbuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
          public void onCancel(DialogInterface dialog) {
             refuse(activity);
          }
        });

        alertbuilder.create().show();
        return false;
     }

    /**
     * Same reading as Updates.loadEula, fixed to the EULA asset; an unreadable asset yields empty
     * dialog text.
     */
    private static CharSequence loadEula(Activity activity) {

        BufferedReader in = null;

        try { 
            in = new BufferedReader(new InputStreamReader(activity.getAssets().open(UserAgreement.GAME_ASSET_EULA ))); 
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
        preferences.edit().putBoolean(UserAgreement.GAME_PREFERENCE_EULA_ACCEPTED, true).commit();
     }
  
    private static void refuse(Activity activity) {
        // This also runs when the agreement was reopened from the menu, so refusing it then closes
        // the game even though it was accepted before; the stored flag stays set.
        activity.finish();
    }
}
