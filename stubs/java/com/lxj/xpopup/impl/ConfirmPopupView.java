// Stand-in for XPopup (com.lxj.xpopup, not served by any registry): only the members this project calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** Title, message and two buttons on a layout the caller supplies; either button closes it. */
public class ConfirmPopupView extends CenterPopupView {
    private final int layoutId;
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean hideCancel;

    public ConfirmPopupView(@NonNull Context context, int layoutId, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean hideCancel) {
        super(context);
        this.layoutId = layoutId;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // An empty title leaves tv_title shown here, whereas XPopup hides it.
        text("tv_title", title);
        text("tv_content", content);
        TextView cancel = text("tv_cancel", cancelText);
        TextView confirm = text("tv_confirm", confirmText);
        if (cancel != null) {
            cancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onCancel();
                dismiss();
            });
        }
        if (confirm != null) {
            // Confirm always dismisses the popup here, while XPopup skips that when autoDismiss is
            // off.
            confirm.setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onConfirm();
                dismiss();
            });
        }
    }

    /** The layout's ids belong to the app, so they are looked up by name. */
    private TextView text(String idName, CharSequence text) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        TextView view = id == 0 ? null : findViewById(id);
        if (view != null && text != null) view.setText(text);
        return view;
    }
}
