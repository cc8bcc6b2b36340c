/*
 * Wraps a layout whose root is itself a TextView, so there are no children to look up and the
 * binding holds only that view. Inflation feeds the root to bind, which just casts it.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_cash_out_wechat</code>
 */
public final class ItemCashOutWechatBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCashOutWechatBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashOutWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashOutWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the TextView itself is returned; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_cash_out_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashOutWechatBinding bind(@NonNull View rootView) {
    // There is no missing-id check here; a root that is not a TextView fails with
    // ClassCastException.
    return new ItemCashOutWechatBinding((TextView) rootView);
  }
}
