/*
 * Holds the views of one inflated layout: a ConstraintLayout root and an included child layout,
 * which is exposed as its own ItemSignMyOtherBinding. inflate builds the view tree and passes it
 * to bind. bind finds the child by ID and binds it in turn, so an instance is only created when
 * the child exists.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemSignMyFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemSignMyOtherBinding iOther;

  private ItemSignMyFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSignMyOtherBinding iOther) {
    this.rootView = rootView;
    this.iOther = iOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignMyFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignMyFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view, and the view is added only once, below; attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_sign_my_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignMyFirstBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID set.
    int id;
    missingId: {
      id = R.id.i_other;
      View iOther = ViewBindings.findChildViewById(rootView, id);
      if (iOther == null) {
        break missingId;
      }
      ItemSignMyOtherBinding binding_iOther = ItemSignMyOtherBinding.bind(iOther);

      // The root cast runs only after the child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new ItemSignMyFirstBinding((ConstraintLayout) rootView, binding_iOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
