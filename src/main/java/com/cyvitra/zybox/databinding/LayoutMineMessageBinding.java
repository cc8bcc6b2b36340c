/*
 * Holds the inflated root LinearLayout and its single RecyclerView child, which bind finds by id;
 * both inflate overloads end in bind, and bind throws if the list is absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.layout_mine_message, the latest messages on the mine tab.
 */
public final class LayoutMineMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from bind after the null check, so it is never null on a constructed instance.
   */
  @NonNull
  public final RecyclerView messageList;

  private LayoutMineMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView messageList) {
    this.rootView = rootView;
    this.messageList = messageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.layout_mine_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is read after the block only when the lookup below failed, so the error then names
      // message_list.
      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new LayoutMineMessageBinding((LinearLayout) rootView, messageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
