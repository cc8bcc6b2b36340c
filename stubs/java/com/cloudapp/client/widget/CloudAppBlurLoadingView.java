// Stand-in for the cloud-game SDK (not served by any registry): only what this project uses.
package com.cloudapp.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the loading view shown while a cloud game starts: inflates getLayoutResId() into itself,
 * then calls initViews with that content.
 */
public abstract class CloudAppBlurLoadingView extends FrameLayout {
    public CloudAppBlurLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
        initViews(context, rootView);
    }

    public abstract int getLayoutResId();

    public void initViews(Context context, View rootView) {
    }

    /** A start begins: the view shows. */
    public void notifyStartLoading() {
        setVisibility(VISIBLE);
    }
}
