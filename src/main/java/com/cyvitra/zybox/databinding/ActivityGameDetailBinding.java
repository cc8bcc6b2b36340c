/*
 * Connects the game detail screen to code. inflate builds the layout, and bind finds the download
 * button, back and icon images, tag view and three text views by id, then gives them to the
 * private constructor with the root cast to LinearLayout. The fields are final, so one binding
 * serves the tree it was made from; a second inflate yields a separate tree and binding. A missing
 * id throws in bind instead of leaving a null field.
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

import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;
import com.cyvitra.zybox.R;

/**
 * Binds R.layout.activity_game_detail: the game's icon, name, tags, button and description.
 */
public final class ActivityGameDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project DownloadBtn; btn_download in the layout has to be that class or a subclass for
   * bind's assignment to succeed.
   */
  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ActivityGameDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ImageView ivBack, @NonNull ImageView ivIcon,
      @NonNull GameTagsView tags, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.tags = tags;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the inflater itself is told not to attach,
   * so the returned binding holds the layout's root.
   */
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups follow field order; with btn_download absent, none of the other six are searched
      // and the message names btn_download.
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tags;
      GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views are non-null here, matching the NonNull fields.
      return new ActivityGameDetailBinding((LinearLayout) rootView, btnDownload, ivBack, ivIcon,
          tags, tvDesc, tvName, tvTitle);
    }
    // The message reads "Missing required view with ID: " plus a name ending in id/btn_download in
    // the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
