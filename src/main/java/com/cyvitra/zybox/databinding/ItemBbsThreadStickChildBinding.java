/*
 * Binds a row whose root LinearLayout holds a GameTagsView and a title TextView, both required.
 * The inflate overloads create the view from item_bbs_thread_stick_child and delegate to bind.
 * bind checks tag first and then tv_title, and throws a NullPointerException naming the first id
 * it fails to find.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.GameTagsView;

/**
 * A view binding class for the layout: <code>item_bbs_thread_stick_child</code>
 */
public final class ItemBbsThreadStickChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GameTagsView tag;

  @NonNull
  public final TextView tvTitle;

  private ItemBbsThreadStickChildBinding(@NonNull LinearLayout rootView, @NonNull GameTagsView tag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tag = tag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsThreadStickChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsThreadStickChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the return value as the row itself rather
    // than the parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bbs_thread_stick_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsThreadStickChildBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception below reports the failing one. If tag is
    // missing, tv_title is never searched.
    missingId: {
      id = R.id.tag;
      GameTagsView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed.
      return new ItemBbsThreadStickChildBinding((LinearLayout) rootView, tag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
