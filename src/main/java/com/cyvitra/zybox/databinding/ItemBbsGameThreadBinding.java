/*
 * Binds one forum thread row: a LinearLayout root with seventeen child views, among them a title
 * row, content text, a PicsView, a GameTagsView, a video cover and play icon, and reply, share and
 * star text views. bind resolves them by id in a fixed order and passes them to the private
 * constructor, or throws naming the first id it cannot find.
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
import com.cyvitra.zybox.ui.view.GameTagsView;
import com.cyvitra.zybox.ui.view.PicsView;

/**
 * Binds R.layout.item_bbs_game_thread, one thread of a forum list.
 */
public final class ItemBbsGameThreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any widget under R.id.divider is accepted without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as TextView, so the widget under R.id.iv_menu must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView ivMenu;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * A custom PicsView from the app's ui.view package. bind only finds it and does no setup.
   */
  @NonNull
  public final PicsView rvImages;

  /**
   * A custom GameTagsView found under R.id.tags; it is required like every other child of the row.
   */
  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final ImageView videoPlay;

  /**
   * Last in bind's lookup order, so it is checked only after the other sixteen views are found.
   */
  @NonNull
  public final LinearLayout viewPublishUser;

  private ItemBbsGameThreadBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivFlag, @NonNull ImageView ivIcon, @NonNull TextView ivMenu,
      @NonNull LinearLayout llTitle, @NonNull PicsView rvImages, @NonNull GameTagsView tags,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvReply,
      @NonNull TextView tvShare, @NonNull TextView tvStar, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull ImageView videoCover, @NonNull ImageView videoPlay,
      @NonNull LinearLayout viewPublishUser) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivFlag = ivFlag;
    this.ivIcon = ivIcon;
    this.ivMenu = ivMenu;
    this.llTitle = llTitle;
    this.rvImages = rvImages;
    this.tags = tags;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvShare = tvShare;
    this.tvStar = tvStar;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoCover = videoCover;
    this.videoPlay = videoPlay;
    this.viewPublishUser = viewPublishUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsGameThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsGameThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only gives layout params, then adds the row itself when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bbs_game_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsGameThreadBinding bind(@NonNull View rootView) {
    int id;
    // All seventeen ids are required. id is set before each lookup, so a break leaves it naming
    // the first absent view in this order.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      TextView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_images;
      PicsView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tags;
      GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.view_publish_user;
      LinearLayout viewPublishUser = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishUser == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The LinearLayout cast runs only after
      // every lookup succeeded.
      return new ItemBbsGameThreadBinding((LinearLayout) rootView, divider, ivFlag, ivIcon, ivMenu,
          llTitle, rvImages, tags, tvContent, tvName, tvReply, tvShare, tvStar, tvTime, tvTitle,
          videoCover, videoPlay, viewPublishUser);
    }
    // Turns the failing id into its package:id/name form so the NullPointerException names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
