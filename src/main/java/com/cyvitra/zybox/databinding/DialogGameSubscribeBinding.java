/*
 * Inflates or wraps the game-subscribe dialog layout and exposes four text views, among them a
 * cancel text and a confirm text. The inflate overloads end in bind, which resolves cck_noremind,
 * tv_cancel, tv_sure and tv_welfare_msg in that order. It throws naming the first one that is
 * absent.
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
 * Binds R.layout.dialog_game_subscribe, shown after a game is pre-ordered.
 */
public final class DialogGameSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as TextView, so the view with id cck_noremind must be a TextView or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView cckNoremind;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvWelfareMsg;

  /**
   * This constructor is private; bind passes the views in field order after confirming each one
   * exists.
   */
  private DialogGameSubscribeBinding(@NonNull LinearLayout rootView, @NonNull TextView cckNoremind,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvWelfareMsg) {
    this.rootView = rootView;
    this.cckNoremind = cckNoremind;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvWelfareMsg = tvWelfareMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.dialog_game_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameSubscribeBinding bind(@NonNull View rootView) {
    // This tracks the id being searched so the exception below names the first missing view.
    int id;
    missingId: {
      id = R.id.cck_noremind;
      TextView cckNoremind = ViewBindings.findChildViewById(rootView, id);
      if (cckNoremind == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_welfare_msg;
      TextView tvWelfareMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareMsg == null) {
        break missingId;
      }

      return new DialogGameSubscribeBinding((LinearLayout) rootView, cckNoremind, tvCancel, tvSure,
          tvWelfareMsg);
    }
    // For example, with cck_noremind found and tv_cancel absent, the message names tv_cancel, and
    // tv_sure and tv_welfare_msg are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
