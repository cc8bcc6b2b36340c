/*
 * Gives typed access to the publish list layout, whose root is the refresh layout and whose only
 * bound child is page_rv. Both inflate overloads end in bind, which throws naming page_rv if the
 * list is absent. No separate refresh field exists; getRoot returns the refresh layout.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.drake.brv.PageRefreshLayout;

/**
 * Binds R.layout.fragment_mine_publish_layout; the root is the refresh layout.
 */
public final class FragmentMinePublishLayoutBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final RecyclerView pageRv;

  private FragmentMinePublishLayoutBinding(@NonNull PageRefreshLayout rootView,
      @NonNull RecyclerView pageRv) {
    this.rootView = rootView;
    this.pageRv = pageRv;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinePublishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePublishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine_publish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinePublishLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break can only come from the single lookup, so the message after the block always names
    // page_rv.
    missingId: {
      id = R.id.page_rv;
      RecyclerView pageRv = ViewBindings.findChildViewById(rootView, id);
      if (pageRv == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a missing page_rv is reported before a root of the
      // wrong class raises ClassCastException.
      return new FragmentMinePublishLayoutBinding((PageRefreshLayout) rootView, pageRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
