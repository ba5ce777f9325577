/*
 * Plays a 30-second game to the buzzer with fixed random choices. It checks the status text, the
 * sounds played on the sound pool's shadow and the saved high score. run() moves the main looper's
 * clock, which drives both the ball's flight and the game clock. So the late shot is timed only by
 * the millis run before it.
 */
package com.lansalia.basketballlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import java.lang.reflect.Field;
import java.util.Calendar;
import org.junit.Test;

public class TimedGameTest extends Harness {

    @Test
    public void thirtySecondsScoresCountsDownAndSavesTheHighScore() throws Exception {
        start();
        touch(80, 150);
        touch(200, 90);
        assertEquals(2, game.getGameMode());
        assertEquals(1, game.getWhichGame());
        // After a basket the ball moves to x = 90 + 210 = 300, inside the 3-point line (185).
        fixRandom(210);

        // The first basket, from behind the 3-point line, gives 3 points. The second, from x 300
        // inside it, gives 2, for 5 in all.
        shootBasketFrom(180);
        assertTrue(screen.texts.toString(), shows("3 Pts (Best: 0 Pts) | 1 in a row (Best: 1)"));
        // The swish sound plays on a make; the buzzer must not have sounded yet.
        assertTrue(played(R.raw.swish));
        assertFalse(played(R.raw.buzzer));
        shootBasketFrom(300);
        assertTrue(shows("5 Pts (Best: 0 Pts) | 2 in a row (Best: 2)"));

        // Thrown just before the buzzer, this one drops in after it: no points, one more made.
        run(24850);
        drag(300, 220, 284, 316);
        run(1150);
        assertTrue(played(R.raw.buzzer));
        assertTrue(message().toString().startsWith("New High Score!"));
        ((EditText) shadowOf(dialog()).getView()).setText("Ann");
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Your final score was 5 Pts.", message().toString());

        Calendar now = Calendar.getInstance();
        // Built like the stored date: the month is Calendar's zero-based month plus 1, and no part
        // is zero-padded.
        String date = (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DAY_OF_MONTH) + "/" + now.get(Calendar.YEAR);
        assertEquals(5, prefs("SelticeBasketballLite").getInt("SCORE_1_SCORE", 0));
        assertEquals("Ann", prefs("SelticeBasketballLite").getString("SCORE_1_PLAYER", ""));
        assertEquals(date, prefs("SelticeBasketballLite").getString("SCORE_1_DATE", ""));
        Field made = GameView.GameThread.class.getDeclaredField("mShotsMade");
        made.setAccessible(true);
        // Three shots are made while the score stays 5, so the late basket counts as made but
        // earns no points.
        assertEquals(3, made.getInt(game));
    }
}
