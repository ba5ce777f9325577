package com.lansalia.basketballlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game as Android does, lets it run for two seconds, writes its screen to
 * target/screen.png and prints the game mode and the dialog on show. Run it with
 * mvn -B test -Dtest=Play
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    @Test
    public void play() throws Exception {
        Basketball activity = Robolectric.buildActivity(Basketball.class).setup().get();
        GameView view = activity.findViewById(R.id.gameview);
        Bitmap screen = ShadowScreen.start(view).screen;
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Game mode: " + view.getThread().getGameMode());
        System.out.println("Dialog: " + (dialog == null ? "none" : shadowOf(dialog).getTitle()));
    }
}
