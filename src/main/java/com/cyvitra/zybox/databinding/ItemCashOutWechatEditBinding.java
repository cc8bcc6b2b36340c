/*
 * Wraps a layout made of a single EditText root with no looked-up children. Inflation passes that
 * view to bind, which only casts it and stores it as the root.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_cash_out_wechat_edit</code>
 */
public final class ItemCashOutWechatEditBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  private ItemCashOutWechatEditBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashOutWechatEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashOutWechatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The EditText is inflated without attaching and is added to parent only when asked, in which
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.item_cash_out_wechat_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashOutWechatEditBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException; this path has no id lookup and no
    // missing-view message.
    return new ItemCashOutWechatEditBinding((EditText) rootView);
  }
}
