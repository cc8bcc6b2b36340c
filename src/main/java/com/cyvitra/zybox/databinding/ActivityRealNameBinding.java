/*
 * Binds a LinearLayout-rooted layout that includes two sub-layouts, each wrapped in its own
 * binding class, plus a back ImageView. bind finds each include by id and hands that view to the
 * sub-binding's bind before moving on. An error inside an included layout therefore surfaces
 * before later ids here are checked. Callers get nested bindings rather than raw views for the two
 * includes.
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
 * Binds R.layout.activity_real_name; one of the two included forms is shown.
 */
public final class ActivityRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view with id already_real_name_layout; that layout's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutAlreadyRealNameBinding alreadyRealNameLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LayoutUnRealNameBinding unRealNameLayout;

  private ActivityRealNameBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAlreadyRealNameBinding alreadyRealNameLayout, @NonNull ImageView ivBack,
      @NonNull LayoutUnRealNameBinding unRealNameLayout) {
    this.rootView = rootView;
    this.alreadyRealNameLayout = alreadyRealNameLayout;
    this.ivBack = ivBack;
    this.unRealNameLayout = unRealNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.already_real_name_layout;
      // Found as a plain View because its concrete type is resolved by
      // LayoutAlreadyRealNameBinding.bind.
      View alreadyRealNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (alreadyRealNameLayout == null) {
        break missingId;
      }
      // The nested bind may throw its own NullPointerException for a view missing inside the
      // include, and it does so before iv_back is looked up.
      LayoutAlreadyRealNameBinding binding_alreadyRealNameLayout = LayoutAlreadyRealNameBinding.bind(alreadyRealNameLayout);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.un_real_name_layout;
      View unRealNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (unRealNameLayout == null) {
        break missingId;
      }
      LayoutUnRealNameBinding binding_unRealNameLayout = LayoutUnRealNameBinding.bind(unRealNameLayout);

      // Stores the nested bindings, not the include views; their roots remain reachable through
      // each binding's getRoot.
      return new ActivityRealNameBinding((LinearLayout) rootView, binding_alreadyRealNameLayout,
          ivBack, binding_unRealNameLayout);
    }
    // Reached only through a break, with id naming the outer view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
