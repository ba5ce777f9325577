/*
 * Drives the title screen's menu items and touch buttons, then checks their effects on the
 * activity and the SelticeBasketballLite preferences. The sounds button steps WHICHSOUNDS through
 * 1, 2 and 3. After a relaunch reloads that 3, it wraps to 0. Terms and updates reopen from the
 * menu and close with OK without finishing the activity; Exit finishes it.
 */
package com.lansalia.basketballlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TitleTest extends Harness {

    @Test
    public void menuShowsTermsAndUpdatesAndExits() throws Exception {
        start();
        menu(R.string.menu_tos);
        assertEquals("License Agreement", shadowOf(dialog()).getTitle());
        click(AlertDialog.BUTTON_POSITIVE);
        menu(R.string.updates_title);
        assertEquals("Updates", shadowOf(dialog()).getTitle());
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());
        menu(R.string.menu_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonsPlayCycleSoundsSwitchSettingsAndOpenTheStore() throws Exception {
        start();
        SharedPreferences settings = prefs("SelticeBasketballLite");
        // Each touch on the sounds button moves WHICHSOUNDS one step, and at 3 sounds are off.
        for (int expected : new int[] {1, 2, 3}) {
            touch(60, 240);
            assertEquals(expected, settings.getInt("WHICHSOUNDS", -1));
        }
        assertFalse(game.getSounds());
        // Each of these touches turns a stored setting from its default 0 to 1.
        touch(200, 240);
        assertEquals(1, settings.getInt("POWERMETHOD", 0));
        touch(450, 25);
        assertEquals(1, settings.getInt("THEME", 0));
        touch(395, 25);
        assertEquals(1, settings.getInt("GENDER", 0));

        touch(320, 190);
        // This touch starts a view intent for the store search and leaves the game in mode 1.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:Example Publisher", store.getDataString());
        assertEquals(1, game.getGameMode());

        touch(80, 150);
        assertEquals(5, game.getGameMode());

        // A later start reloads the settings, and the sounds button goes round to all sounds.
        activity = Robolectric.buildActivity(Basketball.class).setup().get();
        // touch() sends events to the activity field, so both it and game must point at the new
        // instance.
        game = ((GameView) activity.findViewById(R.id.gameview)).getThread();
        assertFalse(game.getSounds());
        touch(60, 240);
        assertEquals(0, settings.getInt("WHICHSOUNDS", -1));
        assertTrue(game.getSounds());
    }
}
