/*
 * Holds the signature-editing screen's views. inflate inflates the layout without a parent or with
 * an optional one, and bind looks up the edit text, back icon and two text views in order, failing
 * with a NullPointerException that names the first absent id. The private constructor only stores
 * what bind found, with the root cast to LinearLayout.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.activity_change_signature.
 */
public final class ActivityChangeSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, so bind's assignment fails with ClassCastException if et_signature is declared as
   * a plain TextView in the layout.
   */
  @NonNull
  public final EditText etSignature;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSure;

  private ActivityChangeSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSignature, @NonNull ImageView ivBack, @NonNull TextView tvCount,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etSignature = etSignature;
    this.ivBack = ivBack;
    this.tvCount = tvCount;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static ActivityChangeSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeSignatureBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can name whichever id failed.
    int id;
    missingId: {
      id = R.id.et_signature;
      EditText etSignature = ViewBindings.findChildViewById(rootView, id);
      if (etSignature == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new ActivityChangeSignatureBinding((LinearLayout) rootView, etSignature, ivBack,
          tvCount, tvSure);
    }
    // The name comes from the id resource, not the view, since no view exists for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
