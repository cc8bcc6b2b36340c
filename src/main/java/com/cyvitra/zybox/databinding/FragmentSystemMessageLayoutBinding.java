/*
 * Gives typed access to the system message layout: a message list inside a root that is itself the
 * refresh layout. Both inflate overloads end in bind, which casts the root, looks up list_message
 * and builds the object, throwing with that id's name if it is missing.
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
 * Binds R.layout.fragment_system_message_layout.
 */
public final class FragmentSystemMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final RecyclerView listMessage;

  /**
   * Same object as rootView, since the root is the refresh layout; both come from the one view
   * bind receives.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  private FragmentSystemMessageLayoutBinding(@NonNull PageRefreshLayout rootView,
      @NonNull RecyclerView listMessage, @NonNull PageRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listMessage = listMessage;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the root is added to it by hand below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_system_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemMessageLayoutBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of the wrong class fails with ClassCastException ahead of
    // any missing-id error.
    PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.list_message;
      RecyclerView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      return new FragmentSystemMessageLayoutBinding((PageRefreshLayout) rootView, listMessage,
          refreshLayout);
    }
    // A break here means list_message was absent; getResourceName turns that id into
    // package:type/name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
