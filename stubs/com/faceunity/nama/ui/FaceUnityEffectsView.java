// Stand-in for FaceUnity's FaceUnityEffectsView (FaceUnity UI, not served by a registry): a plain FrameLayout whose
// checkable() is its own checked state; only the members this app calls.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class FaceUnityEffectsView extends FrameLayout implements Checkable {
    private boolean checked;

    public FaceUnityEffectsView(Context context) {
        super(context);
    }

    public FaceUnityEffectsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Checkable checkable() {
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        checked = !checked;
    }
}
