/*
 * Hosts the player's rendering surface, sizing it to a fixed aspect ratio inside its parent and
 * passing input to the player. While aspectRatio is zero or negative the view measures normally
 * and refuses touch and generic motion events, so the aspectRatio field is both the sizing target
 * and the switch for forwarding that input.
 */
package app.player;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.unity3d.player.UnityPlayerForActivityOrService;

public final class AspectSurfaceView extends SurfaceView {
    public final UnityPlayerForActivityOrService player;
    /**
     * Width divided by height; zero or negative turns off both fitting and touch or generic motion
     * forwarding.
     */
    public float aspectRatio;

    public AspectSurfaceView(UnityPlayerForActivityOrService player) {
        super(player.getContext());

        this.player = player;
    }

    /**
     * Captured pointer events reach the player whatever aspectRatio holds.
     */
    @Override
    public final boolean onCapturedPointerEvent(MotionEvent event) {
        return player.injectEvent(event);
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        if (aspectRatio > 0.0f)
            return player.injectEvent(event);

        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0.0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        // Fitting applies only when both sides are AT_MOST with positive sizes.
        // EXACTLY or UNSPECIFIED specs use the default measurement.
        if (parentWidth <= 0 || parentHeight <= 0
                || View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.AT_MOST
                || View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width, height;

        // Fit inside the parent's bounds while keeping the requested aspect ratio
        float parentAspectRatio = (float) parentWidth / parentHeight;

        // A parent narrower than the target ratio fixes the width: a 1080x1920 parent with ratio
        // 16/9 gives 1080x607, while a 1920x1080 parent with ratio 4/3 takes the other branch and
        // gives 1440x1080.
        if (parentAspectRatio < aspectRatio) {
            width = parentWidth;
            height = (int) (parentWidth / aspectRatio);
        } else {
            height = parentHeight;
            width = (int) (parentHeight * aspectRatio);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (aspectRatio > 0.0f)
            return player.injectEvent(event);

        return false;
    }
}
