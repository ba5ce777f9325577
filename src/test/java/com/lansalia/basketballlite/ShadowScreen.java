// Stands in for the device's screen, which Robolectric does not give a SurfaceView.
package com.lansalia.basketballlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stands in for the device's screen. Robolectric gives a SurfaceView no surface: here its holder
 * draws into a 480x320 bitmap, and start() makes the surfaceCreated call that Android makes. The
 * texts of the last frame are kept, as a reader sees them on the screen.
 */
@Implements(SurfaceView.class)
public class ShadowScreen extends ShadowSurfaceView {

    final Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
    final List<String> texts = new ArrayList<>();

    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            return lockCanvas(null);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            texts.clear();
            return new Canvas(screen) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    texts.add(text);
                    super.drawText(text, x, y, paint);
                }
            };
        }
    };

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** Creates the surface, which starts the game thread; returns once its first frame is drawn. */
    static ShadowScreen start(GameView view) throws InterruptedException {
        ShadowScreen shadow = Shadow.extract(view);
        for (SurfaceHolder.Callback callback : shadow.holder.getCallbacks()) {
            callback.surfaceCreated(shadow.holder);
        }
        view.getThread().join();
        return shadow;
    }
}
