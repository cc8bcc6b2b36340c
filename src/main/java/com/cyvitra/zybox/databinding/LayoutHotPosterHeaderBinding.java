/*
 * Wraps an inflated poster-header layout and exposes nine child views as typed fields: three
 * MyStateButtons, three ImageViews and three TextViews. Callers either use one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up each child by id in a fixed order and builds the instance only when all nine are found;
 * otherwise it throws with the resource name of the first absent id. The instance holds no state
 * beyond these references, each set once in the private constructor.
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
import com.cyvitra.zybox.ui.view.MyStateButton;

/**
 * A view binding class for the layout: <code>layout_hot_poster_header</code>
 */
public final class LayoutHotPosterHeaderBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers can place it in a container without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyStateButton btn0;

  @NonNull
  public final MyStateButton btn1;

  @NonNull
  public final MyStateButton btn2;

  @NonNull
  public final ImageView img0;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView tvNick0;

  @NonNull
  public final TextView tvNick1;

  @NonNull
  public final TextView tvNick2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutHotPosterHeaderBinding(@NonNull LinearLayout rootView, @NonNull MyStateButton btn0,
      @NonNull MyStateButton btn1, @NonNull MyStateButton btn2, @NonNull ImageView img0,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull TextView tvNick0,
      @NonNull TextView tvNick1, @NonNull TextView tvNick2) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.img0 = img0;
    this.img1 = img1;
    this.img2 = img2;
    this.tvNick0 = tvNick0;
    this.tvNick1 = tvNick1;
    this.tvNick2 = tvNick2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotPosterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotPosterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_hot_poster_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotPosterHeaderBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names exactly the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.btn0;
      // A null result ends the block at once; for example, if btn1 is absent, btn0 was already
      // found, id equals R.id.btn1, and the later seven checks never run.
      MyStateButton btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      MyStateButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      MyStateButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.img0;
      ImageView img0 = ViewBindings.findChildViewById(rootView, id);
      if (img0 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.tv_nick0;
      TextView tvNick0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick0 == null) {
        break missingId;
      }

      id = R.id.tv_nick1;
      TextView tvNick1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick1 == null) {
        break missingId;
      }

      id = R.id.tv_nick2;
      TextView tvNick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // nine children were found.
      return new LayoutHotPosterHeaderBinding((LinearLayout) rootView, btn0, btn1, btn2, img0, img1,
          img2, tvNick0, tvNick1, tvNick2);
    }
    // getResourceName yields the package:type/entry form, so a missing btn1 gives a message ending
    // in id/btn1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
