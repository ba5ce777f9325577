package com.lansalia.basketballlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the INSTRUCTIONS asset, how to play, from the in-game Help menu item. OK only closes it;
 * nothing is stored.
 */
class Instructions {

    private static final String GAME_ASSET_INSTRUCTIONS = "INSTRUCTIONS";

    static void show(final Activity activity) {

          LayoutInflater inflater = LayoutInflater.from(activity);
          View root = inflater.inflate(R.layout.updatedialog, null);

          TextView text = (TextView) root.findViewById(R.id.updatedialogtext);
          text.setText(Updates.loadEula(activity, GAME_ASSET_INSTRUCTIONS));

          AlertDialog.Builder alertbuilder = new AlertDialog.Builder(activity);
          alertbuilder.setTitle(R.string.menu_help);

          alertbuilder.setView(root);
          alertbuilder.setCancelable(true);
          alertbuilder.setPositiveButton(R.string.updates_ok, null);

          alertbuilder.create().show();
     }
}
