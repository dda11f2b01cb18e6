// Stand-in for SVGAPlayer's SVGAParser (com.github.yyued:SVGAPlayer-Android, not served by a registry): no SVGA
// decoder here; decoding a URL hands the callback, on the main thread, an entity that holds the address.
package com.opensource.svgaplayer;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    private static final SVGAParser SHARED = new SVGAParser();

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (url == null) {
                callback.onError();
            } else {
                // Any non-null URL succeeds; the library calls onError when download or parsing
                // fails.
                callback.onComplete(new SVGAVideoEntity(url.toString()));
            }
        });
    }
}
