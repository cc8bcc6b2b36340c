/*
 * Binds a layout whose root is the list itself, so there are no child lookups and no missing-id
 * error. Both inflate overloads end in bind, which only checks for null and casts.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.fragment_cloud_phone_list; the root itself is the list.
 */
public final class FragmentCloudPhoneListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCloudPhoneListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPhoneListBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException naming rootView, since no lookup would
    // otherwise touch the root first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the RecyclerView, so recyclerView and rootView end up as the same object; a root
    // of another class fails this cast.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentCloudPhoneListBinding((RecyclerView) rootView, recyclerView);
  }
}
