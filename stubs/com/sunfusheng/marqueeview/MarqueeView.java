// Stand-in for MarqueeView (com.sunfusheng:marqueeview, not served by a registry): a plain ViewFlipper that shows
// each tip as a TextView; only the members this app calls.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipList(List<?> tips) {
        removeAllViews();
        for (Object tip : tips) {
            // Default TextView style; the library's mv text size and color attributes are not
            // read.
            TextView text = new TextView(getContext());
            text.setText(String.valueOf(tip));
            addView(text);
        }
        if (tips.size() > 1) {
            startFlipping();
        }
    }
}
