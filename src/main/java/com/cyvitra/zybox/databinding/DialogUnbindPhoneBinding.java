/*
 * Exposes an EditText, three text views and the LinearLayout root as final fields, set once in the
 * private constructor. A caller gets an instance from inflate, which inflates and then binds, or
 * from bind on an existing tree. In both cases all four ids must resolve, or NullPointerException
 * is thrown naming the missing one.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.dialog_unbind_phone.
 */
public final class DialogUnbindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPhone;

  private DialogUnbindPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no container is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unbind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnbindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the shared throw below, leaving id set to that lookup's id.
    // The success path returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only after et_code, tv_cancel, tv_confirm and tv_phone all resolved, so every
      // field passed to the constructor is non-null.
      return new DialogUnbindPhoneBinding((LinearLayout) rootView, etCode, tvCancel, tvConfirm,
          tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
