/*
 * Inflates or wraps the gender-change dialog layout and exposes its three option text views. Both
 * inflate overloads end in bind, which finds tv_man, tv_secret and tv_woman in that order. bind
 * either builds the binding or throws naming the first one missing.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.dialog_change_gender.
 */
public final class DialogChangeGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvSecret;

  @NonNull
  public final TextView tvWoman;

  /**
   * Only bind calls this constructor, so every instance holds all three views non-null.
   */
  private DialogChangeGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMan,
      @NonNull TextView tvSecret, @NonNull TextView tvWoman) {
    this.rootView = rootView;
    this.tvMan = tvMan;
    this.tvSecret = tvSecret;
    this.tvWoman = tvWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params; when attachToParent is true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_change_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeGenderBinding bind(@NonNull View rootView) {
    // This is set before each lookup so that, on a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_man;
      TextView tvMan = ViewBindings.findChildViewById(rootView, id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tv_secret;
      TextView tvSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvSecret == null) {
        break missingId;
      }

      id = R.id.tv_woman;
      TextView tvWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvWoman == null) {
        break missingId;
      }

      return new DialogChangeGenderBinding((LinearLayout) rootView, tvMan, tvSecret, tvWoman);
    }
    // For example, with tv_man and tv_secret found but tv_woman absent, the message ends with the
    // tv_woman resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
