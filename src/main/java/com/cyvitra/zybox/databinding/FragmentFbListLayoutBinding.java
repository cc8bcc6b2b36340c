/*
 * Binds the fb list fragment layout, whose root is a LinearLayout rather than a ConstraintLayout.
 * bind finds five views: the fb RecyclerView, the question ImageView, the PageRefreshLayout, the
 * welfare TextView and the ConstraintLayout holding it. The binding is returned only when all five
 * are present. The inflate overloads differ only in whether a parent supplies layout params and
 * receives the new root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>fragment_fb_list_layout</code>
 */
public final class FragmentFbListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fbList;

  @NonNull
  public final ImageView ivFbQuestion;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvWelfareFb;

  @NonNull
  public final ConstraintLayout welfareFbLayout;

  private FragmentFbListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fbList, @NonNull ImageView ivFbQuestion,
      @NonNull PageRefreshLayout refreshLayout, @NonNull TextView tvWelfareFb,
      @NonNull ConstraintLayout welfareFbLayout) {
    this.rootView = rootView;
    this.fbList = fbList;
    this.ivFbQuestion = ivFbQuestion;
    this.refreshLayout = refreshLayout;
    this.tvWelfareFb = tvWelfareFb;
    this.welfareFbLayout = welfareFbLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout so callers can use it without a cast; it is the
    // same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentFbListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFbListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fb_list_layout, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it. The
    // single-argument overload always passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFbListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order, and the check stops at the first gap. If both
    // tv_welfare_fb and welfare_fb_layout are absent, the message names only tv_welfare_fb.
    missingId: {
      id = R.id.fb_list;
      RecyclerView fbList = ViewBindings.findChildViewById(rootView, id);
      if (fbList == null) {
        break missingId;
      }

      id = R.id.iv_fb_question;
      ImageView ivFbQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivFbQuestion == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_welfare_fb;
      TextView tvWelfareFb = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareFb == null) {
        break missingId;
      }

      id = R.id.welfare_fb_layout;
      ConstraintLayout welfareFbLayout = ViewBindings.findChildViewById(rootView, id);
      if (welfareFbLayout == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null. The cast requires the layout
      // root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentFbListLayoutBinding((LinearLayout) rootView, fbList, ivFbQuestion,
          refreshLayout, tvWelfareFb, welfareFbLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
