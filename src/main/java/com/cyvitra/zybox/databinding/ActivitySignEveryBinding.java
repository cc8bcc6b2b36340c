/*
 * Exposes the back ImageView, a PageRefreshLayout and a RecyclerView from a LinearLayout-rooted
 * layout. Either inflate overload feeds the new tree to bind, which resolves the three ids in
 * order and throws for the first absent one. The list and refresh views are only located here;
 * nothing in this class configures adapters, layout managers or refresh handling.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.drake.brv.PageRefreshLayout;

/**
 * Binds R.layout.activity_sign_every, the daily sign-in list.
 */
public final class ActivitySignEveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the library's PageRefreshLayout; the lookup result is cast to it at the assignment.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView signList;

  private ActivitySignEveryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView signList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.signList = signList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignEveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, which the caller must add somewhere, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignEveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; with attachToParent true it must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.activity_sign_every, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignEveryBinding bind(@NonNull View rootView) {
    int id;
    // With refresh_layout missing, only iv_back has been found and sign_list is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sign_list;
      RecyclerView signList = ViewBindings.findChildViewById(rootView, id);
      if (signList == null) {
        break missingId;
      }

      return new ActivitySignEveryBinding((LinearLayout) rootView, ivBack, refreshLayout, signList);
    }
    // Names the absent view by its resource entry rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
