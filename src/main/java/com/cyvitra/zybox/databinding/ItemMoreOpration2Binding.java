/*
 * Inflates item_more_opration2, whose root is a lone TextView, or wraps such a root, and exposes
 * that root as tvTitle.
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
 * A view binding class for the layout: <code>item_more_opration2</code>
 */
public final class ItemMoreOpration2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView as rootView and getRoot().
   */
  @NonNull
  public final TextView tvTitle;

  private ItemMoreOpration2Binding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreOpration2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreOpration2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params. addView then
    // attaches it only on request, and throws if parent is null.
    View root = inflater.inflate(R.layout.item_more_opration2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreOpration2Binding bind(@NonNull View rootView) {
    // The root view itself is tvTitle, so it is not looked up.
    TextView tvTitle = (TextView) rootView;
    // No child lookup happens, so bind never throws for a missing id. A root that is not a
    // TextView fails with ClassCastException at the first cast.
    return new ItemMoreOpration2Binding((TextView) rootView, tvTitle);
  }
}
