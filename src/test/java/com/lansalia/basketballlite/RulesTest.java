/*
 * Plays three rule cases by touch: the end of a Hot Shot game, a flick shot and the quit box.
 * fixRandom pins where the ball is placed after a basket, so the scripted shots from x 180 and 300
 * start where planned. Each shot helper runs the looper for 3000 ms, so the ball's flight ends
 * before any check.
 */
package com.lansalia.basketballlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import org.junit.Test;

public class RulesTest extends Harness {

    @Test
    public void hotShotThreeEndsAfterThreeMissesAndATouchStartsAgain() throws Exception {
        start();
        touch(80, 150);
        touch(80, 160);
        assertEquals(9, game.getWhichGame());
        // With every nextInt giving 210, the ball after the basket sits at x 300, where
        // missFrom(300) starts its drag.
        fixRandom(210);
        shootBasketFrom(180);
        missFrom(300);
        missFrom(300);
        // Two misses leave play in mode 2 with no dialog up; the third miss ends the game.
        assertEquals(2, game.getGameMode());
        assertFalse(dialog().isShowing());
        missFrom(300);
        assertTrue(message().toString().startsWith("New High Score!"));
        click(AlertDialog.BUTTON_POSITIVE);
        // OK on the high-score dialog brings a second dialog with the final score. The 3 points
        // come from the single basket.
        assertEquals("Your final score was 3 Pts.", message().toString());
        assertEquals(3, prefs("SelticeBasketballLite").getInt("SCORE_9_SCORE", 0));

        // Touching the ball starts again, and the status line keeps the saved best of 3 Pts and
        // the best run of 1.
        touch(300, 220);
        run(100);
        assertTrue(screen.texts.toString(), shows("0 Pts (Best: 3 Pts) | 0 in a row (Best: 1)"));
    }

    @Test
    public void flickShootsAlongTheFlickAndTheFirstShotEndsTheHelp() throws Exception {
        start();
        // On the title screen this touch sets POWERMETHOD to 1, which the flick drag below depends
        // on.
        touch(200, 240);
        touch(80, 150);
        touch(80, 90);
        assertFalse(prefs("SelticeBasketballLite").getBoolean("DISPHELP009", false));
        // Anywhere on the court, the same stroke as the classic shot from 180, but forward.
        drag(100, 300, 133, 204);
        run(3000);
        assertTrue(screen.texts.toString(), shows("3 Pts | Made 1 of 1 (100%) | 1 in a row (Best: 1)"));
        // DISPHELP009 was false before the shot, so the first shot is what stores it.
        assertTrue(prefs("SelticeBasketballLite").getBoolean("DISPHELP009", false));
    }

    @Test
    public void quitBoxAsksAndOnlyYesLeavesTheGame() throws Exception {
        start();
        touch(80, 150);
        touch(80, 90);
        touch(460, 20);
        // This touch closes the box, so the next touch, where Yes was, reaches nothing and play
        // stays in mode 2.
        touch(300, 205);
        // Where Yes was, clear of the ball.
        touch(140, 195);
        assertEquals(2, game.getGameMode());
        touch(460, 20);
        // This touch leaves the box up, so the next touch still finds Yes and leads to mode 5.
        touch(10, 300);
        touch(140, 195);
        assertEquals(5, game.getGameMode());
    }
}
