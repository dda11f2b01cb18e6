// Stand-in for SVGAPlayer's SVGAImageView (com.github.yyued:SVGAPlayer-Android, not served by a registry): a plain
// ImageView that keeps the animation it was given; it draws no SVGA frames, so an animation of a set number of
// loops ends as soon as it starts.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private int loops;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only kept; the library draws this entity, but here no drawable changes.
     */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /** How often the animation plays; 0 repeats it until it is stopped. */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * Nothing to draw in this stand-in: the frame stays as the image view shows it. With a set
     * number of loops the animation has ended at once: the callback hears onFinished on the main
     * thread.
     */
    public void startAnimation() {
        // onStep and onRepeat never come, unlike the library's per-frame and per-loop reports.
        if (loops > 0) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onFinished();
                }
            });
        }
    }
}
