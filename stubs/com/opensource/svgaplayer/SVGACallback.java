// Stand-in for SVGAPlayer's SVGACallback (com.github.yyued:SVGAPlayer-Android, not served by a registry): what an
// SVGAImageView tells about its animation.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
