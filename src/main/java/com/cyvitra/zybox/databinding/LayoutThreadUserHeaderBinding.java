/*
 * Holds an inflated LinearLayout root and seven children found under it by id: one ImageView, one
 * nested LinearLayout and five TextViews. Both inflate overloads route the inflated view through
 * bind, which looks up the children in a fixed order, stops at the first null and throws with that
 * id's resource name, or else builds the instance. The fields are public finals set once, so
 * callers read the views directly without looking them up again.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.layout_thread_user_header, the author line of a thread or comment.
 */
public final class LayoutThreadUserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHeader;

  /**
   * A LinearLayout inside the root, distinct from rootView; the lookup reaches it because
   * findChildViewById searches the subtrees of the root's children.
   */
  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTime;

  private LayoutThreadUserHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgHeader, @NonNull LinearLayout llUser, @NonNull TextView tvApprove,
      @NonNull TextView tvGroup, @NonNull TextView tvMore, @NonNull TextView tvNick,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.llUser = llUser;
    this.tvApprove = tvApprove;
    this.tvGroup = tvGroup;
    this.tvMore = tvMore;
    this.tvNick = tvNick;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThreadUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThreadUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind expects to cast.
    View root = inflater.inflate(R.layout.layout_thread_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThreadUserHeaderBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; for example, if only tv_nick is absent, five lookups succeed,
    // id stays R.id.tv_nick and the message names it.
    int id;
    missingId: {
      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tv_approve;
      TextView tvApprove = ViewBindings.findChildViewById(rootView, id);
      if (tvApprove == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casts the root; any other root type throws ClassCastException.
      return new LayoutThreadUserHeaderBinding((LinearLayout) rootView, imgHeader, llUser,
          tvApprove, tvGroup, tvMore, tvNick, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
