/*
 * Binds the fragment_sign_gift_pick layout to six typed views, including a DownloadBtn. Inflation
 * and binding follow one path: inflate builds the view tree, optionally attaches it, and delegates
 * to bind. bind finds each view by id under the root, breaks out on the first one missing, and
 * otherwise constructs the holder from all of them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;

public final class FragmentSignGiftPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's DownloadBtn, so the layout element with id btn_download must be that class
   * or a subclass.
   */
  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only place instances are made. Every instance therefore holds six
   * non-null views taken from the same root.
   */
  private FragmentSignGiftPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llContent, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignGiftPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignGiftPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params that match the parent.
    // Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sign_gift_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignGiftPickBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_download;
      // If the first lookup is absent, the id stays btn_download and the exception names it, even
      // if other views are also absent.
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // A LinearLayout is expected here. A different view type under ll_content fails with
      // ClassCastException at this assignment, not with the missing-view message.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      // The root cast happens only after every child is found, so a root of the wrong type is
      // reported only once all ids resolve.
      return new FragmentSignGiftPickBinding((ConstraintLayout) rootView, btnDownload, ivClose,
          ivIcon, llContent, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException with the resolved name, so the failure message identifies the
    // layout id rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
