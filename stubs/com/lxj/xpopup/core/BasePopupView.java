// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served by a registry); written from the app's calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * A popup shown over its activity: show() adds this full-screen view (tinted with the shadow
 * colour when hasShadowBg) on top of the activity's content view, with the layout of
 * getImplLayoutId() inflated into a content container that the subclass places. onCreate() runs
 * once before the first show, then onShow(); dismiss() removes the view and runs onDismiss() and
 * the callback's onDismiss. A tap outside the content dismisses when dismissOnTouchOutside, the
 * back key (or the activity's back dispatcher) when dismissOnBackPressed.
 *
 * The popup is a LifecycleOwner (created, resumed while shown, destroyed when destroyed on
 * dismiss or with its activity) and observes its activity's lifecycle, so @OnLifecycleEvent
 * methods of subclasses hear the activity's pause and resume.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner, LifecycleObserver {
    private static final int DEFAULT_SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    /** The window the popup may be given; unused by this stand-in, which shows in the activity. */
    public FullScreenDialog dialog;

    private LifecycleRegistry lifecycleRegistry;
    private FrameLayout contentContainer;
    private View implView;
    private boolean created;
    private boolean showing;
    private Activity hostActivity;
    private OnBackPressedCallback backCallback;
    private Runnable afterDismiss;
    private boolean inTouchDispatch;
    private boolean downOutside;

    public BasePopupView(@NonNull Context context) {
        super(context);
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    /** The layout inflated as the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Widest the content may be, in px; 0 for no limit. */
    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getShadowBgColor() {
        return popupInfo != null && popupInfo.shadowBgColor != 0 ? popupInfo.shadowBgColor : DEFAULT_SHADOW_COLOR;
    }

    protected int getStatusBarBgColor() {
        return Color.TRANSPARENT;
    }

    /** Runs once, after the content is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been shown. */
    protected void onShow() {
    }

    /** Runs each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** Runs when the popup is destroyed: on dismiss with isDestroyOnDismiss, or with its activity. */
    protected void onDestroy() {
    }

    /** The view inflated from getImplLayoutId(). */
    public View getPopupImplView() {
        return implView;
    }

    /** The container holding the impl view. */
    public View getPopupContentView() {
        return contentContainer;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** How the content container sits in this full-screen view; centered unless a subclass says. */
    protected FrameLayout.LayoutParams onCreateContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public BasePopupView show() {
        Activity activity = XPopupUtils.context2Activity(this);
        if (showing || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        showing = true;
        if (!created) {
            created = true;
            createContent();
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
            if (!showing) {
                // dismissed from onCreate
                return this;
            }
        }
        setBackgroundColor(popupInfo.hasShadowBg ? getShadowBgColor() : Color.TRANSPARENT);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (hostActivity != activity) {
            if (hostActivity instanceof LifecycleOwner) {
                ((LifecycleOwner) hostActivity).getLifecycle().removeObserver(this);
            }
            hostActivity = activity;
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(this);
            }
        }
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackKey();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        setFocusableInTouchMode(true);
        requestFocus();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        // Only a custom animator plays, on the next frame. With none, the popup just appears, and
        // popupAnimation and animationDuration are never read, whereas XPopup plays a default show
        // animation for each kind of popup.
        if (popupInfo.customAnimator != null) {
            popupInfo.customAnimator.targetView = contentContainer;
            post(() -> {
                if (showing && popupInfo.customAnimator != null) {
                    popupInfo.customAnimator.initAnimator();
                    popupInfo.customAnimator.animateShow();
                }
            });
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        // The custom dismiss animation is only started. The view is removed, and onDismiss, the
        // callback and dismissWith's action all run before dismiss() returns, whereas XPopup waits
        // for its dismiss animation to end before it does these.
        if (popupInfo != null && popupInfo.customAnimator != null && getParent() != null) {
            popupInfo.customAnimator.animateDismiss();
        }
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        }
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        Runnable after = afterDismiss;
        afterDismiss = null;
        if (after != null) {
            after.run();
        }
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Dismisses, then runs the given action. */
    public void dismissWith(Runnable runnable) {
        if (!showing) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        afterDismiss = runnable;
        dismiss();
    }

    private void createContent() {
        contentContainer = new ContentContainer(getContext());
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            implView = LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, false);
            contentContainer.addView(implView);
        }
        addView(contentContainer, onCreateContentLayoutParams());
    }

    private void destroy() {
        if (!created) {
            return;
        }
        if (hostActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) hostActivity).getLifecycle().removeObserver(this);
        }
        hostActivity = null;
        onDestroy();
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        removeAllViews();
        contentContainer = null;
        implView = null;
        created = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onHostDestroy() {
        boolean destroyOnDismiss = popupInfo != null && popupInfo.isDestroyOnDismiss;
        dismiss();
        if (!destroyOnDismiss) {
            destroy();
        }
    }

    private void onBackKey() {
        if (popupInfo != null && popupInfo.isDismissOnBackPressed) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                onBackKey();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A subclass may hand a touch back to its activity, which routes it here again: let that
        // second pass go on to the views under the popup.
        if (inTouchDispatch) {
            return false;
        }
        inTouchDispatch = true;
        try {
            return super.dispatchTouchEvent(ev);
        } finally {
            inTouchDispatch = false;
        }
    }

    /** Touches no view of the content took: a tap outside the content dismisses; all are consumed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean outside = !isOnContent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downOutside = outside;
                break;
            case MotionEvent.ACTION_UP:
                if (downOutside && outside && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
                downOutside = false;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isOnContent(MotionEvent event) {
        if (contentContainer == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        return x >= contentContainer.getLeft() + contentContainer.getTranslationX()
                && x < contentContainer.getRight() + contentContainer.getTranslationX()
                && y >= contentContainer.getTop() + contentContainer.getTranslationY()
                && y < contentContainer.getBottom() + contentContainer.getTranslationY();
    }

    /** Holds the impl view; no wider than getMaxWidth() when that is set. */
    private class ContentContainer extends FrameLayout {
        ContentContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxWidth = BasePopupView.this.getMaxWidth();
            if (maxWidth > 0) {
                int mode = MeasureSpec.getMode(widthMeasureSpec);
                int size = MeasureSpec.getSize(widthMeasureSpec);
                if (mode == MeasureSpec.UNSPECIFIED) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                } else if (size > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, mode);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
