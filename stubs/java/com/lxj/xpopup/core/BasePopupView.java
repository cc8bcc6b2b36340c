// Stand-in for XPopup (com.lxj.xpopup, not served by any registry): only the members this project calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A popup shown in its own full-screen dialog over a dimmed background: the layout of
 * {@link #getImplLayoutId()} is inflated on the first {@link #show()}, which then calls
 * {@link #onCreate()}. Back and (unless switched off) a touch outside the content dismiss it. Its
 * lifecycle is created on the first show and destroyed with the host activity.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    /** The options the builder set. */
    public PopupInfo popupInfo = new PopupInfo();

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final Container container;
    private View implView;
    private Dialog dialog;
    private Runnable afterDismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        container = new Container(context);
        addView(container, new LayoutParams(contentWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, contentGravity()));
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, on the first show, after the layout is inflated. */
    protected void onCreate() {
    }

    /** 0: no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** 0: no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    int contentGravity() {
        return Gravity.CENTER;
    }

    int contentWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** The content when there is no layout id. */
    View createImplView() {
        return null;
    }

    /** The activity the popup was made with, or null when its context is none. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public View getPopupImplView() {
        return implView;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupView show() {
        if (isShow()) return this;
        if (implView == null) {
            int layout = getImplLayoutId();
            implView = layout != 0 ? LayoutInflater.from(getContext()).inflate(layout, container, false) : createImplView();
            if (implView != null) container.addView(implView);
            onCreate();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        if (dialog != null) dialog.dismiss();
                        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    }
                });
            }
        }
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return this;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        Dialog shown = new Dialog(getContext());
        dialog = shown;
        shown.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shown.setContentView(this);
        Window window = shown.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        shown.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
        shown.setOnDismissListener(d -> onGone(shown));
        shown.show();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (isShow()) dialog.dismiss();
    }

    /** Runs [runnable] once the popup is gone (at once when it is not showing). */
    public void dismissWith(Runnable runnable) {
        if (!isShow()) {
            runnable.run();
            return;
        }
        afterDismiss = runnable;
        dismiss();
    }

    private void onGone(Dialog gone) {
        if (gone != dialog) return;
        dialog = null;
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable r = afterDismiss;
        afterDismiss = null;
        if (r != null) r.run();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            float x = event.getX();
            float y = event.getY();
            if (x < container.getLeft() || x > container.getRight() || y < container.getTop() || y > container.getBottom()) {
                dismiss();
            }
        }
        return true;
    }

    /** Holds the popup's layout within the maximum width and height. */
    private final class Container extends FrameLayout {
        Container(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
        }

        private int limit(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec);
            int size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(MeasureSpec.getSize(spec), max);
            return MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? mode : MeasureSpec.AT_MOST);
        }
    }
}
