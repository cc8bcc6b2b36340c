/*
 * Holds a LinearLayout container, a RecyclerView and a confirm text view found under the layout's
 * LinearLayout root. inflate creates the tree and forwards it to bind. bind builds the holder only
 * after all three ids resolve, so no field is null on a returned object.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.dialog_select_sub_account.
 */
public final class DialogSelectSubAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The constructor is private, so every instance comes from bind and carries only views that were
   * found.
   */
  private DialogSelectSubAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBuy,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.llBuy = llBuy;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSubAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSubAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_sub_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate variants end here, so a layout edited to drop any of the three ids fails on its
    // first inflate.
    return bind(root);
  }

  @NonNull
  public static DialogSelectSubAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogSelectSubAccountBinding((LinearLayout) rootView, llBuy, recyclerView,
          tvConfirm);
    }
    // The message is the fixed prefix followed by the resource name of the id whose lookup
    // returned null. For example, it names recycler_view when only ll_buy was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
