package com.lansalia.basketballlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the real activity on the screen shadow and plays it as a user does: touches in the game's
 * 480x320 pixels, menu items, the back key and dialog buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowScreen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Harness {

    Basketball activity;
    GameView.GameThread game;
    ShadowScreen screen;

    /** A first start: the agreement is on show, nothing accepted yet. */
    void launch() throws InterruptedException {
        activity = Robolectric.buildActivity(Basketball.class).setup().get();
        GameView view = activity.findViewById(R.id.gameview);
        game = view.getThread();
        screen = ShadowScreen.start(view);
    }

    /** Launches, accepts the agreement and closes the what's-new dialog: the title screen. */
    void start() throws InterruptedException {
        launch();
        click(AlertDialog.BUTTON_POSITIVE);
        click(AlertDialog.BUTTON_POSITIVE);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The text of a dialog built on the updatedialog layout. */
    static String text(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.updatedialogtext)).getText().toString();
    }

    static CharSequence message() {
        return shadowOf(dialog()).getMessage();
    }

    static void click(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Runs what is due on the main looper now, such as a dialog's answer. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the game's own frame loop and timers run. */
    static void run(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    void touch(int x, int y) {
        drag(x, y, x, y);
    }

    void drag(int x1, int y1, int x2, int y2) {
        event(MotionEvent.ACTION_DOWN, x1, y1);
        event(MotionEvent.ACTION_MOVE, x2, y2);
        event(MotionEvent.ACTION_UP, x2, y2);
    }

    private void event(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.findViewById(R.id.gameview).dispatchTouchEvent(event);
        event.recycle();
    }

    /** Chooses the options menu item with this title, as the activity builds it now. */
    void menu(int title) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onPrepareOptionsMenu(menu);
        String wanted = activity.getString(title);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (wanted.contentEquals(item.getTitle())) {
                activity.onOptionsItemSelected(item);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + wanted);
    }

    /** Presses and releases the back key, which reaches the activity's onKeyDown. */
    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Whether the game has played this sound (R.raw) on its sound pool. */
    boolean played(int sound) throws ReflectiveOperationException {
        Field pool = GameView.GameThread.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(game)).wasResourcePlayed(sound);
    }

    boolean shows(String text) {
        return screen.texts.contains(text);
    }

    /** Makes the game's random choices fixed: every nextInt(n) gives value, or n - 1 if smaller. */
    void fixRandom(final int value) {
        game.generator = new Random() {
            @Override
            public int nextInt(int bound) {
                return Math.min(value, bound - 1);
            }
        };
    }

    /**
     * Classic shots, from the ball at (x, 220) back down and away from the hoop: each scores with
     * the normal hoop (worked out from the game's own physics).
     */
    void shootBasketFrom(int x) {
        if (x == 180) {
            drag(180, 220, 147, 316);
        } else if (x == 300) {
            drag(300, 220, 284, 316);
        } else {
            throw new IllegalArgumentException("no shot known from " + x);
        }
        run(3000);
    }

    /** A feeble classic shot that drops to the ground. */
    void missFrom(int x) {
        drag(x, 220, x + 1, 222);
        run(3000);
    }
}
