/*
 * Binds the item_home_zxkf layout, a LinearLayout root with a FrameLayout, an inner LinearLayout
 * body, a RecyclerView and a title TextView. bind finds them by id in that order and builds the
 * binding, or throws a NullPointerException naming the first id it could not find. Both inflate
 * overloads lead into bind.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_home_zxkf</code>
 */
public final class ItemHomeZxkfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind depends on the layout keeping the ids fm_openorclose, ll_body, recycler and tv_title. If
   * any of them is removed from the layout, every bind call throws.
   */
  @NonNull
  public final FrameLayout fmOpenorclose;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeZxkfBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fmOpenorclose,
      @NonNull LinearLayout llBody, @NonNull RecyclerView recycler, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fmOpenorclose = fmOpenorclose;
    this.llBody = llBody;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeZxkfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeZxkfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that a given parent only supplies layout params. The addView below
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_zxkf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeZxkfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fm_openorclose;
      FrameLayout fmOpenorclose = ViewBindings.findChildViewById(rootView, id);
      if (fmOpenorclose == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      // The id recycler is also used by ItemHomeSupergameItemBinding. Lookups search only under
      // the given root, so each layout's RecyclerView is found within its own tree.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeZxkfBinding((LinearLayout) rootView, fmOpenorclose, llBody, recycler,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
