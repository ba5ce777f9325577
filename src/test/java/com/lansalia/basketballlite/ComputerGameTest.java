package com.lansalia.basketballlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ComputerGameTest extends Harness {

    @Test
    public void pigAgainstTheComputerIsPlayedToTheEndAndTheLossRecorded() throws Exception {
        start();
        touch(80, 150);
        touch(80, 240);
        assertEquals(9, game.getGameMode());
        touch(140, 165);
        assertEquals(6, game.getGameMode());
        // The player starts; the computer picks a normal shot from x 335 and never spoils it.
        fixRandom(0);
        touch(80, 160);
        assertEquals(2, game.getGameMode());
        assertEquals(8, game.getWhichGame());

        touch(60, 250);
        touch(200, 250);
        missFrom(200);
        // The computer makes its shot; each time the player fails to copy it, a letter.
        for (String letters : new String[] {"P", "P I", "P I G"}) {
            run(3000);
            assertTrue(screen.texts.toString(), shows("Make the Shot"));
            missFrom(335);
            assertTrue(shows(letters));
        }
        // The computer proves its shot and wins.
        run(5000);
        assertEquals("        The Computer Wins.        ", message().toString());
        assertEquals(1, prefs("SelticeBasketballLite").getInt("SCORE_8_LOSS", 0));
        assertEquals(0, prefs("SelticeBasketballLite").getInt("SCORE_8_WIN", 0));
    }
}
