/*
 * Gives typed access to the home tab layout: the main list plus a floating cloud entry with its
 * icon, close button and an expanding label. Both inflate overloads end in bind, which looks up
 * five children in declaration order before casting the root to FrameLayout. Either every field is
 * set or bind throws, naming the first child it could not find.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.fragment_tab_home, the home list with its floating entries.
 */
public final class FragmentTabHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView expandFloatLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as FrameLayout; bind looks it up as that type, so a view of another class under
   * view_float_cloud fails when assigned.
   */
  @NonNull
  public final FrameLayout viewFloatCloud;

  private FragmentTabHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView expandFloatLayout,
      @NonNull ImageView imgClose, @NonNull ImageView imgIcon, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout viewFloatCloud) {
    this.rootView = rootView;
    this.expandFloatLayout = expandFloatLayout;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.recyclerView = recyclerView;
    this.viewFloatCloud = viewFloatCloud;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; the root is added below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go expand_float_layout, img_close, img_icon, recycler_view, view_float_cloud; id is
    // set before each so a break leaves it at the first one missing.
    missingId: {
      id = R.id.expand_float_layout;
      TextView expandFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandFloatLayout == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_float_cloud;
      FrameLayout viewFloatCloud = ViewBindings.findChildViewById(rootView, id);
      if (viewFloatCloud == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a root of
      // another class raises ClassCastException.
      return new FragmentTabHomeBinding((FrameLayout) rootView, expandFloatLayout, imgClose,
          imgIcon, recyclerView, viewFloatCloud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
