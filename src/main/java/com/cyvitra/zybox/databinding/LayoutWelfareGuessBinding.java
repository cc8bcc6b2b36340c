/*
 * Binds a layout holding two parallel game slots, each with a container, download button, tag
 * view, icon, extra image tag, name and description. The static inflate overloads inflate
 * R.layout.layout_welfare_guess and pass the result to bind. bind resolves all fourteen child ids
 * under the root and builds the binding only when every one is found. Otherwise it throws, naming
 * the first missing id. Fields are public, final and non-null, so callers use them directly for
 * the binding's lifetime.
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
import com.cyvitra.zybox.ui.view.GameTagsView;

/**
 * Binds R.layout.layout_welfare_guess, two suggested games.
 */
public final class LayoutWelfareGuessBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot already typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload1;

  @NonNull
  public final DownloadBtn btnDownload2;

  @NonNull
  public final LinearLayout game1Layout;

  @NonNull
  public final LinearLayout game2Layout;

  @NonNull
  public final GameTagsView gameTags1;

  @NonNull
  public final GameTagsView gameTags2;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivYunTag1;

  @NonNull
  public final ImageView ivYunTag2;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  /**
   * Only bind calls this, after every lookup has produced a non-null view.
   */
  private LayoutWelfareGuessBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadBtn btnDownload1, @NonNull DownloadBtn btnDownload2,
      @NonNull LinearLayout game1Layout, @NonNull LinearLayout game2Layout,
      @NonNull GameTagsView gameTags1, @NonNull GameTagsView gameTags2, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivYunTag1, @NonNull ImageView ivYunTag2,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvName1,
      @NonNull TextView tvName2) {
    this.rootView = rootView;
    this.btnDownload1 = btnDownload1;
    this.btnDownload2 = btnDownload2;
    this.game1Layout = game1Layout;
    this.game2Layout = game2Layout;
    this.gameTags1 = gameTags1;
    this.gameTags2 = gameTags2;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivYunTag1 = ivYunTag1;
    this.ivYunTag2 = ivYunTag2;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelfareGuessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelfareGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here. When the caller wants attachment, addView
    // below does it, so the inflated root is the value handed to bind either way.
    View root = inflater.inflate(R.layout.layout_welfare_guess, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelfareGuessBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return and falls through to the throw, with id
    // still holding the last id tried. For example, if iv_yun_tag2 is absent, the nine lookups
    // before it succeed, the tenth breaks, and the message names iv_yun_tag2. Ids later in the
    // alphabetical order are never checked.
    missingId: {
      id = R.id.btn_download1;
      // The search covers the root's descendants, not the root itself.
      DownloadBtn btnDownload1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload1 == null) {
        break missingId;
      }

      id = R.id.btn_download2;
      DownloadBtn btnDownload2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload2 == null) {
        break missingId;
      }

      id = R.id.game1_layout;
      LinearLayout game1Layout = ViewBindings.findChildViewById(rootView, id);
      if (game1Layout == null) {
        break missingId;
      }

      id = R.id.game2_layout;
      LinearLayout game2Layout = ViewBindings.findChildViewById(rootView, id);
      if (game2Layout == null) {
        break missingId;
      }

      id = R.id.game_tags1;
      GameTagsView gameTags1 = ViewBindings.findChildViewById(rootView, id);
      if (gameTags1 == null) {
        break missingId;
      }

      id = R.id.game_tags2;
      GameTagsView gameTags2 = ViewBindings.findChildViewById(rootView, id);
      if (gameTags2 == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_yun_tag1;
      ImageView ivYunTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivYunTag1 == null) {
        break missingId;
      }

      id = R.id.iv_yun_tag2;
      ImageView ivYunTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivYunTag2 == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root of another type fails with
      // ClassCastException even when every child exists.
      return new LayoutWelfareGuessBinding((LinearLayout) rootView, btnDownload1, btnDownload2,
          game1Layout, game2Layout, gameTags1, gameTags2, ivIcon1, ivIcon2, ivYunTag1, ivYunTag2,
          tvDesc1, tvDesc2, tvName1, tvName2);
    }
    // Converts the int id to its resource name so the exception text is readable rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
