/*
 * Binds the forum sort row: a LinearLayout root with a DslTabLayout and two text views. bind looks
 * up tabs, tv0 and tv1 in that order and stops at the first one missing, throwing an exception
 * that carries its resource name.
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

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

/**
 * Binds R.layout.item_bbs_game_tabs, the sort row of the forum list.
 */
public final class ItemBbsGameTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The tab strip found under R.id.tabs; bind locates it but adds no tabs or listeners.
   */
  @NonNull
  public final DslTabLayout tabs;

  /**
   * Found under R.id.tv0 and required together with tabs and tv1; bind fails if any of the three
   * is absent.
   */
  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  private ItemBbsGameTabsBinding(@NonNull LinearLayout rootView, @NonNull DslTabLayout tabs,
      @NonNull TextView tv0, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.tv0 = tv0;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsGameTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsGameTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the row is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bbs_game_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsGameTabsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so after a break id names the first missing view of tabs, tv0 and
    // tv1.
    missingId: {
      id = R.id.tabs;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root cast comes last, after all three children were found.
      return new ItemBbsGameTabsBinding((LinearLayout) rootView, tabs, tv0, tv1);
    }
    // Maps the id left by the failing step to its package:id/name form so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
