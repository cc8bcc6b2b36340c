/*
 * Inflates or wraps a confirm/cancel dialog layout and exposes its tv_cancel, tv_message, tv_sure
 * and tv_tiptop text views. Both inflate overloads end in bind, which resolves the four ids in
 * order. bind either builds the binding or throws naming the first id it could not find.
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
 * Binds R.layout.dialog_common_surecancel, a message with confirm and cancel.
 */
public final class DialogCommonSurecancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTiptop;

  /**
   * Only bind calls this, after checking each view, so all four fields are non-null in every
   * instance.
   */
  private DialogCommonSurecancelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvMessage, @NonNull TextView tvSure, @NonNull TextView tvTiptop) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvSure = tvSure;
    this.tvTiptop = tvTiptop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSurecancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSurecancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_surecancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSurecancelBinding bind(@NonNull View rootView) {
    // This is assigned before each lookup so that a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tiptop;
      TextView tvTiptop = ViewBindings.findChildViewById(rootView, id);
      if (tvTiptop == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new DialogCommonSurecancelBinding((LinearLayout) rootView, tvCancel, tvMessage, tvSure,
          tvTiptop);
    }
    // For example, if only tv_tiptop is missing, the three earlier lookups succeed and the message
    // names tv_tiptop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
