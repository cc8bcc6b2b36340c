/*
 * Wraps the phone-binding page. inflate creates the layout, and bind looks up the back button and
 * two included layouts by id, turning each included root into its own nested binding before
 * building the holder with the root cast to LinearLayout. A missing id stops bind with a
 * NullPointerException naming it.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.activity_bind_phone; one of the two included forms is shown.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAlreadyBindPhoneBinding alreadyBindPhoneLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LayoutUnboundedPhoneBinding unboundedPhoneLayout;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAlreadyBindPhoneBinding alreadyBindPhoneLayout, @NonNull ImageView ivBack,
      @NonNull LayoutUnboundedPhoneBinding unboundedPhoneLayout) {
    this.rootView = rootView;
    this.alreadyBindPhoneLayout = alreadyBindPhoneLayout;
    this.ivBack = ivBack;
    this.unboundedPhoneLayout = unboundedPhoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed on; the root is attached below by hand, keeping root as the layout's
    // own view.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.already_bind_phone_layout;
      // Typed as View, since an include's root is handed to the nested binding class rather than
      // cast here.
      View alreadyBindPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (alreadyBindPhoneLayout == null) {
        break missingId;
      }
      // The nested binding is built before iv_back is looked up, so its result is ready, or its
      // error raised, before the later lookups run.
      LayoutAlreadyBindPhoneBinding binding_alreadyBindPhoneLayout = LayoutAlreadyBindPhoneBinding.bind(alreadyBindPhoneLayout);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.unbounded_phone_layout;
      View unboundedPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (unboundedPhoneLayout == null) {
        break missingId;
      }
      LayoutUnboundedPhoneBinding binding_unboundedPhoneLayout = LayoutUnboundedPhoneBinding.bind(unboundedPhoneLayout);

      // Stores the nested bindings, not the include views; their roots are reached through getRoot
      // of each.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, binding_alreadyBindPhoneLayout,
          ivBack, binding_unboundedPhoneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
