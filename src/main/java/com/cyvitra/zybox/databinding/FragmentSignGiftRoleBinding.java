/*
 * Binds the fragment_sign_gift_role layout to nine typed views, including a nested
 * ConstraintLayout, a RecyclerView and a DownloadBtn. The static inflate methods produce the root
 * and route it through bind. bind checks each id in declaration order and builds the holder only
 * when all are present. Otherwise it converts the first absent id into a named
 * NullPointerException. The holder stores references only and has no behavior beyond getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;

public final class FragmentSignGiftRoleBinding implements ViewBinding {
  /**
   * The outer root, distinct from roleLayout. Both are ConstraintLayouts, but only this one comes
   * from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ConstraintLayout roleLayout;

  @NonNull
  public final RecyclerView roleList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Field order matches the lookup order in bind, which the final constructor call passes through
   * unchanged.
   */
  private FragmentSignGiftRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ImageView ivClose, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llEmpty, @NonNull ConstraintLayout roleLayout,
      @NonNull RecyclerView roleList, @NonNull TextView tvDesc, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivClose = ivClose;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.roleLayout = roleLayout;
    this.roleList = roleList;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignGiftRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container is known. Layout params on the root are then not
    // derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignGiftRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The explicit addView keeps attachment under the caller's
    // flag and still lets this method return a binding instead of the parent.
    View root = inflater.inflate(R.layout.fragment_sign_gift_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignGiftRoleBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_download;
      // Shares the btn_download id with the pick layout. Each layout is checked separately, and
      // each expects a DownloadBtn under it.
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.role_layout;
      // A nested ConstraintLayout found by id. It is a child view, not the root that getRoot
      // returns.
      ConstraintLayout roleLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleLayout == null) {
        break missingId;
      }

      id = R.id.role_list;
      // Must be a RecyclerView. Adapter and layout manager setup is left to whoever holds the
      // binding.
      RecyclerView roleList = ViewBindings.findChildViewById(rootView, id);
      if (roleList == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. For example, if only tv_ok were absent,
      // control would break out at that check and skip this line.
      return new FragmentSignGiftRoleBinding((ConstraintLayout) rootView, btnDownload, ivClose,
          ivEmpty, llEmpty, roleLayout, roleList, tvDesc, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the id held when the block was left. For the tv_ok example, the
    // resource name ends in id/tv_ok.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
