/*
 * Drives the first-start agreement through Harness. launch() leaves the agreement on show, and the
 * tests answer it with its buttons or cancel it. They then read the eula200 preferences and
 * whether the activity is finishing.
 */
package com.lansalia.basketballlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AgreementTest extends Harness {

    @Test
    public void acceptStoresItAndShowsWhatsNewOnce() throws Exception {
        launch();
        AlertDialog agreement = dialog();
        assertEquals("License Agreement", shadowOf(agreement).getTitle());
        assertTrue(text(agreement).startsWith("License Agreement for Basketball Lite\n"));
        assertEquals("Refuse", agreement.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

        // Accepting stores the flag and puts the updates dialog on top, so dialog() now returns
        // that newer dialog.
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs("eula200").getBoolean("eula200.accepted", false));
        assertEquals("Updates", shadowOf(dialog()).getTitle());
        assertTrue(text(dialog()).startsWith("What's new in this version\n"));
        click(AlertDialog.BUTTON_POSITIVE);

        // Counting shown dialogs around a second launch proves that neither dialog comes back once
        // accepted, since both share the stored preferences.
        int shown = ShadowDialog.getShownDialogs().size();
        Basketball again = Robolectric.buildActivity(Basketball.class).setup().get();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse(again.isFinishing());
    }

    @Test
    public void refuseOrBackClosesTheApp() throws Exception {
        launch();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // A fresh launch is needed because the refused activity is already finishing. cancel()
        // acts as the back key, and idle() lets its listener run before the checks.
        launch();
        dialog().cancel();
        idle();
        assertTrue(activity.isFinishing());
        assertFalse(prefs("eula200").getBoolean("eula200.accepted", false));
    }
}
