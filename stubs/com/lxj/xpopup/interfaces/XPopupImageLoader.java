// Stand-in for XPopup's XPopupImageLoader (com.lxj.xpopup, not served by a registry); written from the app's
// image loaders (the banner provider's createView / loadImage overrides).
package com.lxj.xpopup.interfaces;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

/** Makes the views of an ImageViewerPopupView's pages. */
public interface XPopupImageLoader {
    /** The page view for the item at position; snapshot already shows the item's snapshot. */
    View createView(int position, Object uri, ImageViewerPopupView popupView, PhotoView snapshot,
                    ProgressBar progressBar);

    /** Loads the item into the snapshot view (srcView: the view the viewer was opened from). */
    void loadImage(Object uri, PhotoView snapshot, ImageView srcView);
}
