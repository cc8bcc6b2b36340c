/*
 * Wraps an inflated item_fb_detail_header_layout, whose root is a single TextView, and exposes
 * that view both as the root and as tvTime. Callers get an instance from either inflate overload,
 * which routes through bind, or call bind directly on a view that is already inflated.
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
 * A view binding class for the layout: <code>item_fb_detail_header_layout</code>
 */
public final class ItemFbDetailHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTime;

  private ItemFbDetailHeaderLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // Returns the same TextView object that tvTime holds, so a change made through either
    // reference affects one view.
    return rootView;
  }

  @NonNull
  public static ItemFbDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFbDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without adding the view;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_fb_detail_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFbDetailHeaderLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is tvTime, so it is not looked up.
    TextView tvTime = (TextView) rootView;
    return new ItemFbDetailHeaderLayoutBinding((TextView) rootView, tvTime);
  }
}
