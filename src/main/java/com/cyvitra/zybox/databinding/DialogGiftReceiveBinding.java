/*
 * Inflates or wraps the gift-receive dialog layout and exposes seven views: a DownloadBtn, a close
 * icon, the LinearLayout ll_code and four text views. Both inflate overloads end in bind, which
 * resolves the seven ids in a fixed order and builds the binding only when all are present. The
 * first absent id stops the lookups and is named in the thrown exception. The DownloadBtn field
 * ties this layout to the app's own view class, so the view with id btn_download must be that
 * class or a subclass.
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
import com.cyvitra.zybox.ui.view.DownloadBtn;

/**
 * Binds R.layout.dialog_gift_receive.
 */
public final class DialogGiftReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * This constructor is private and only bind constructs it, so all seven fields are non-null in
   * every instance.
   */
  private DialogGiftReceiveBinding(@NonNull LinearLayout rootView, @NonNull DownloadBtn btnDownload,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCode, @NonNull TextView tvCode,
      @NonNull TextView tvCopy, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivClose = ivClose;
    this.llCode = llCode;
    this.tvCode = tvCode;
    this.tvCopy = tvCopy;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the attach step below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftReceiveBinding bind(@NonNull View rootView) {
    // This is assigned before every lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_download;
      // A btn_download view of another class fails at this assignment with ClassCastException, not
      // with the missing-id message.
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new DialogGiftReceiveBinding((LinearLayout) rootView, btnDownload, ivClose, llCode,
          tvCode, tvCopy, tvDesc, tvTitle);
    }
    // For example, if tv_copy is absent, the four earlier views were found and id holds
    // R.id.tv_copy. tv_desc and tv_title are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
