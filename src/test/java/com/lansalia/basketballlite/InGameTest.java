/*
 * Checks what the options menu, the back key and the ad view do while a game is going, using
 * Harness touches in the game's 480x320 pixels. Each test starts from the title screen after
 * start(). The touch order matters, because each touch changes the game mode the next one lands
 * in. The best run is seeded in the Save preferences before play, so the status line shows it.
 */
package com.lansalia.basketballlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import org.junit.Test;

public class InGameTest extends Harness {

    /** From the title screen into the continuous game. */
    private void playContinuous() {
        touch(80, 150);
        touch(80, 90);
        assertEquals(2, game.getGameMode());
    }

    @Test
    public void menuSwitchesSoundsShowsHelpClearsTheBestRunAndLeaves() throws Exception {
        start();
        // Stored before play begins, so the status line read after run(100) shows a best of 4.
        prefs("SelticeBasketballLiteSave").edit().putInt("INAROWBEST_5_0", 4).commit();
        playContinuous();
        // shows() reads the texts of the last drawn frame, so a short run lets the frame loop draw
        // once more.
        run(100);
        assertTrue(shows("0 Pts | Made 0 of 0 (0%) | 0 in a row (Best: 4)"));

        // Choosing this item turns sounds off and stores 3 under WHICHSOUNDS. The item titled
        // menu_soundsoff then turns them back on.
        menu(R.string.menu_soundson);
        assertFalse(game.getSounds());
        assertEquals(3, prefs("SelticeBasketballLite").getInt("WHICHSOUNDS", 0));
        menu(R.string.menu_soundsoff);
        assertTrue(game.getSounds());

        menu(R.string.menu_help);
        AlertDialog help = dialog();
        assertEquals("Help", shadowOf(help).getTitle());
        assertTrue(text(help).startsWith("How to play\n"));
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(help.isShowing());
        // The game must still be in mode 2 after help closes, so showing help does not leave play.
        run(100);
        assertEquals(2, game.getGameMode());

        menu(R.string.menu_clearinarowbest);
        click(AlertDialog.BUTTON_POSITIVE);
        // Yes stores 0 rather than removing the key; the -1 default would show a removal.
        assertEquals(0, prefs("SelticeBasketballLiteSave").getInt("INAROWBEST_5_0", -1));
        run(100);
        assertTrue(shows("0 Pts | Made 0 of 0 (0%) | 0 in a row (Best: 0)"));

        menu(R.string.menu_splashscreen);
        assertEquals(1, game.getGameMode());
    }

    @Test
    public void backGoesToTheGamePageThenTheTitleThenOut() throws Exception {
        start();
        touch(80, 150);
        touch(200, 300);
        touch(80, 90);
        assertEquals(10, game.getWhichGame());
        // Back from play goes to mode 8, and a touch there reaches mode 5. From a game started in
        // mode 5, back returns to mode 5 and then to mode 1. Only back in mode 1 finishes the
        // activity.
        back();
        assertEquals(8, game.getGameMode());
        touch(200, 300);
        assertEquals(5, game.getGameMode());
        touch(80, 90);
        back();
        assertEquals(5, game.getGameMode());
        back();
        assertEquals(1, game.getGameMode());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adShowsInPlayAndGoesOnBack() throws Exception {
        start();
        View ad = activity.findViewById(R.id.ad);
        // Hidden on the title screen, shown once a game plays, hidden again on back.
        assertEquals(View.GONE, ad.getVisibility());
        playContinuous();
        assertEquals(View.VISIBLE, ad.getVisibility());
        back();
        assertEquals(View.GONE, ad.getVisibility());
    }
}
