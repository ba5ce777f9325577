/*
 * Seeds saved scores in SelticeBasketballLite, opens the score sheets from the title screen and
 * checks the texts drawn on the last frame. Each clear item in the menu asks first, and only the
 * positive button clears. A clear removes just the chosen game's keys. A short run after each
 * change lets the sheet redraw before shows() reads it.
 */
package com.lansalia.basketballlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import org.junit.Test;

public class ScoresTest extends Harness {

    @Test
    public void sheetShowsSavedScoresAndTheMenuClearsThemAfterYes() throws Exception {
        start();
        SharedPreferences settings = prefs("SelticeBasketballLite");
        // Keys are SCORE_, the game number and the field: game 9 gets a score, date and player,
        // and game 1 only a score. commit() writes them before the sheet opens.
        settings.edit().putInt("SCORE_9_SCORE", 7).putString("SCORE_9_DATE", "1/2/2026")
                .putString("SCORE_9_PLAYER", "Bo").putInt("SCORE_1_SCORE", 12).commit();
        touch(200, 150);
        assertEquals(7, game.getGameMode());
        touch(140, 150);
        assertEquals(3, game.getGameMode());
        run(100);
        assertTrue(shows("7") && shows("1/2/2026") && shows("Bo") && shows("12"));

        menu(R.string.menu_clear_30sec);
        // No on this question only closes it.
        click(AlertDialog.BUTTON_NEGATIVE);
        // Back on the question leaves the scores as No does, and the menu asks again.
        menu(R.string.menu_clear_60sec);
        dialog().onBackPressed();
        idle();
        // Game 1's score survives the back press, as it would after No.
        assertEquals(12, settings.getInt("SCORE_1_SCORE", 0));
        menu(R.string.menu_clear_hotshot3);
        assertTrue(dialog().isShowing());
        click(AlertDialog.BUTTON_POSITIVE);
        // Yes clears game 9 alone: its score reads 0, and after a redraw game 1's 12 is still
        // drawn.
        assertEquals(0, settings.getInt("SCORE_9_SCORE", -1));
        run(100);
        assertFalse(shows("7") || shows("Bo"));
        assertTrue(shows("12"));

        touch(200, 260);
        // This touch leaves the sheet for mode 1.
        assertEquals(1, game.getGameMode());
    }

    @Test
    public void winLossSheetShowsTruncatedPercentagesAndClears() throws Exception {
        start();
        SharedPreferences settings = prefs("SelticeBasketballLite");
        settings.edit().putInt("SCORE_8_WIN", 2).putInt("SCORE_8_LOSS", 1).putInt("SCORE_6_WIN", 3).commit();
        touch(200, 150);
        // The second touch opens the sheet of win and loss counts, read after one redraw.
        touch(250, 150);
        run(100);
        // PIG 2 of 3 is 66%, HORSE with no games 0%, ATW 3 of 3 100%.
        assertTrue(screen.texts.toString(), shows("66%") && shows("0%") && shows("100%"));

        menu(R.string.menu_clear_pig);
        click(AlertDialog.BUTTON_POSITIVE);
        // Clearing PIG zeroes both the win and loss keys of game 8 and leaves game 6's 3 wins.
        assertEquals(0, settings.getInt("SCORE_8_WIN", -1));
        assertEquals(0, settings.getInt("SCORE_8_LOSS", -1));
        assertEquals(3, settings.getInt("SCORE_6_WIN", -1));
        run(100);
        assertFalse(shows("66%"));
    }
}
