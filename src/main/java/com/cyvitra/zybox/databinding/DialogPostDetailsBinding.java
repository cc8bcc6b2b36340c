/*
 * Binds a LinearLayout root with a list and three other required children into an object with one
 * public field per child. Creation always goes through bind, either directly or after inflate.
 * bind fails fast on the first absent id instead of leaving a field null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.dialog_post_details.
 */
public final class DialogPostDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvThread;

  private DialogPostDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView recycler, @NonNull TextView tvReply, @NonNull TextView tvThread) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recycler = recycler;
    this.tvReply = tvReply;
    this.tvThread = tvThread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no parent and gets no
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostDetailsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and the labeled block lets every failing lookup jump to
    // one shared error path after it.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_thread;
      TextView tvThread = ViewBindings.findChildViewById(rootView, id);
      if (tvThread == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the lookups, so a wrong root type is reported only
      // once all four ids are found.
      return new DialogPostDetailsBinding((LinearLayout) rootView, ivClose, recycler, tvReply,
          tvThread);
    }
    // For example, if iv_close, recycler and tv_reply resolve but tv_thread does not, id is
    // tv_thread here and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
