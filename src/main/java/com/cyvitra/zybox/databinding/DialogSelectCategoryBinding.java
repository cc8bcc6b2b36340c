/*
 * Gives typed access to a layout with two RecyclerViews, a close image and a LinearLayout
 * container, all below a LinearLayout root. The two inflate methods create the tree and hand it to
 * bind, which can also be used on its own. bind resolves the four ids one by one and throws
 * NullPointerException naming the first that is missing.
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

/**
 * Binds R.layout.dialog_select_category, forum sections and their child categories.
 */
public final class DialogSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView categoryListChild;

  @NonNull
  public final ImageView ivClose;

  /**
   * This view is found by the ll_child id, whereas rootView is the view passed to bind; both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llChild;

  private DialogSelectCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryList, @NonNull RecyclerView categoryListChild,
      @NonNull ImageView ivClose, @NonNull LinearLayout llChild) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.categoryListChild = categoryListChild;
    this.ivClose = ivClose;
    this.llChild = llChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. Attachment is done by hand when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is category_list, category_list_child, iv_close, then ll_child. That order
      // decides which name the error reports when several are absent.
      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.category_list_child;
      RecyclerView categoryListChild = ViewBindings.findChildViewById(rootView, id);
      if (categoryListChild == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_child;
      LinearLayout llChild = ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      return new DialogSelectCategoryBinding((LinearLayout) rootView, categoryList,
          categoryListChild, ivClose, llChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
