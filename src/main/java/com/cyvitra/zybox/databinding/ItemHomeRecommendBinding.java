/*
 * Binds item_home_recommend, which has a LinearLayout root, to fourteen typed fields. Among them
 * are a HomeVideoPlayer and the included item_home_zxkf_item layout, wrapped in its own
 * ItemHomeZxkfItemBinding. Both inflate overloads inflate detached, attach on request and call
 * bind. bind looks up fourteen IDs in a fixed order and throws a NullPointerException naming the
 * first absent one, so a returned binding has every field non-null.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.cyvitra.zybox.ui.view.HomeVideoPlayer;

/**
 * A view binding class for the layout: <code>item_home_recommend</code>
 * ivIcon, tvName, tvDesc, tags and btnDownload are the same views as layoutContent's,
 * found inside the included item_home_zxkf_item.
 */
public final class ItemHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final FrameLayout fmlCover;

  @NonNull
  public final ImageView imgPlaying;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds a nested binding object rather than a View; it wraps the view found under
   * R.id.layout_content.
   */
  @NonNull
  public final ItemHomeZxkfItemBinding layoutContent;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final LinearLayout llLiveTag;

  /**
   * Only the reference is stored here; the binding calls nothing on the player.
   */
  @NonNull
  public final HomeVideoPlayer player;

  @NonNull
  public final FrameLayout playerBg;

  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemHomeRecommendBinding(@NonNull LinearLayout rootView, @NonNull DownloadBtn btnDownload,
      @NonNull FrameLayout fmlCover, @NonNull ImageView imgPlaying, @NonNull ImageView imgVoice,
      @NonNull ImageView ivCover, @NonNull ImageView ivIcon,
      @NonNull ItemHomeZxkfItemBinding layoutContent, @NonNull LinearLayout llBody,
      @NonNull LinearLayout llLiveTag, @NonNull HomeVideoPlayer player,
      @NonNull FrameLayout playerBg, @NonNull GameTagsView tags, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.fmlCover = fmlCover;
    this.imgPlaying = imgPlaying;
    this.imgVoice = imgVoice;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.llBody = llBody;
    this.llLiveTag = llLiveTag;
    this.player = player;
    this.playerBg = playerBg;
    this.tags = tags;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_recommend, parent, false);
    if (attachToParent) {
      // Attaching precedes bind, so if a child is missing, the exception is thrown with root
      // already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendBinding bind(@NonNull View rootView) {
    // Reassigned before each of the fourteen lookups, so a break leaves it holding the ID that was
    // not found.
    int id;
    missingId: {
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.fml_cover;
      FrameLayout fmlCover = ViewBindings.findChildViewById(rootView, id);
      if (fmlCover == null) {
        break missingId;
      }

      id = R.id.img_playing;
      ImageView imgPlaying = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaying == null) {
        break missingId;
      }

      id = R.id.img_voice;
      ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Fetched as a plain View, because the field keeps the nested binding built from it on the
      // next line rather than the view.
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // Building the nested binding here runs its lookups before those of ll_body and the later
      // outer IDs.
      ItemHomeZxkfItemBinding binding_layoutContent = ItemHomeZxkfItemBinding.bind(layoutContent);

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.ll_live_tag;
      LinearLayout llLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (llLiveTag == null) {
        break missingId;
      }

      // A view with ID player that is not a HomeVideoPlayer fails the implicit cast with
      // ClassCastException, not the missing-ID path.
      id = R.id.player;
      HomeVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_bg;
      FrameLayout playerBg = ViewBindings.findChildViewById(rootView, id);
      if (playerBg == null) {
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

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ItemHomeRecommendBinding((LinearLayout) rootView, btnDownload, fmlCover, imgPlaying,
          imgVoice, ivCover, ivIcon, binding_layoutContent, llBody, llLiveTag, player, playerBg, tags,
          tvDesc, tvName);
    }
    // For example, if player_bg and tv_name are both missing, the player_bg lookup breaks first,
    // so the message names the resource name of R.id.player_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
