package com.lansalia.basketballlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stands in for the device's screen. Robolectric gives a SurfaceView no surface: here its holder
 * draws into a 480x320 bitmap, and start() makes the surfaceCreated call that Android makes.
 */
@Implements(SurfaceView.class)
public class ShadowScreen extends ShadowSurfaceView {

    final Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);

    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            return new Canvas(screen);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return new Canvas(screen);
        }
    };

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** Creates the surface, which starts the game thread; returns once its first frame is drawn. */
    static Bitmap start(GameView view) throws InterruptedException {
        ShadowScreen shadow = Shadow.extract(view);
        for (SurfaceHolder.Callback callback : shadow.holder.getCallbacks()) {
            callback.surfaceCreated(shadow.holder);
        }
        view.getThread().join();
        return shadow.screen;
    }
}
