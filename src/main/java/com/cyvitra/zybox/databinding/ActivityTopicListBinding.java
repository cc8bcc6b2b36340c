/*
 * Inflates or wraps the topic-list layout and exposes its back icon, a text view, and a nested
 * FragmentRecyclerBinding for the included recycler section. The inflate overloads feed bind,
 * which resolves the ids in order and binds the included section as soon as it is found. It throws
 * naming the first id it cannot resolve.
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
 * Binds R.layout.activity_topic_list; the list comes from the included fragment_recycler.
 */
public final class ActivityTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FragmentRecyclerBinding recyclerContainer;

  @NonNull
  public final TextView tvAttentionTopicDetail;

  private ActivityTopicListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FragmentRecyclerBinding recyclerContainer,
      @NonNull TextView tvAttentionTopicDetail) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerContainer = recyclerContainer;
    this.tvAttentionTopicDetail = tvAttentionTopicDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching; attaching to a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicListBinding bind(@NonNull View rootView) {
    // This holds the id being looked up. Each step assigns it before the search, so on a break it
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      View recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }
      // Exceptions from FragmentRecyclerBinding.bind propagate straight out, skipping the
      // tv_attention_topic_detail lookup and the missing-id message below.
      FragmentRecyclerBinding binding_recyclerContainer = FragmentRecyclerBinding.bind(recyclerContainer);

      id = R.id.tv_attention_topic_detail;
      TextView tvAttentionTopicDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTopicDetail == null) {
        break missingId;
      }

      return new ActivityTopicListBinding((LinearLayout) rootView, ivBack,
          binding_recyclerContainer, tvAttentionTopicDetail);
    }
    // getResourceName turns the numeric id back into its package:id/name string; for example, it
    // ends in id/iv_back when the back icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
