/*
 * Holds an inflated LinearLayout root together with one ImageView and two TextViews found under it
 * by id. The inflate overloads inflate the layout and hand it to bind, which casts the root, looks
 * up the three children in order and either builds the instance or throws naming the first absent
 * id. The public viewSourceRoot and the private root refer to the same view.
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
 * Binds R.layout.layout_thread_source, the card of the thread a post came from.
 */
public final class LayoutThreadSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout viewSourceRoot;

  private LayoutThreadSourceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull LinearLayout viewSourceRoot) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewSourceRoot = viewSourceRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThreadSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThreadSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_thread_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThreadSourceBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails with ClassCastException before any
    // child is checked.
    LinearLayout viewSourceRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookup order is img_icon, tv_desc, tv_title; with tv_desc and tv_title both absent, the
      // error names tv_desc.
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutThreadSourceBinding((LinearLayout) rootView, imgIcon, tvDesc, tvTitle,
          viewSourceRoot);
    }
    // getResourceName turns id into the package:type/entry form appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
