/*
 * Binds the item_home_top layout, a FrameLayout root with eighteen required children. They include
 * a Banner with a background ImageView, a menu RecyclerView, and three LinearLayout containers.
 * The rest form two similar sets of icon, cloud-flag image, tags, name, description and download
 * button, one of them under my_game ids. bind looks up all eighteen in the order their fields are
 * declared and stops at the first absent one with a NullPointerException naming its id, so a
 * binding is only ever built with every view present. The inflate overloads inflate the layout and
 * then call bind.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;
import com.youth.banner.Banner;

/**
 * A view binding class for the layout: <code>item_home_top</code>
 */
public final class ItemHomeTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Banner is the type from the com.youth.banner library. It is looked up first, so a layout
   * without it fails before any other view is checked.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bannerBg;

  @NonNull
  public final DownloadBtn btnDownload;

  /**
   * Two DownloadBtn views live in this layout under different ids, btn_download and
   * btn_my_game_download. Code that updates one must pick the matching field.
   */
  @NonNull
  public final DownloadBtn btnMyGameDownload;

  @NonNull
  public final ImageView ivFlagCloud;

  @NonNull
  public final ImageView ivFlagMyGameCloud;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMyGameIcon;

  @NonNull
  public final GameTagsView myGameTags;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final LinearLayout topBottomLayout;

  @NonNull
  public final LinearLayout topMyGame;

  @NonNull
  public final LinearLayout topRecommend;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMyGameDesc;

  @NonNull
  public final TextView tvMyGameName;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor only stores references. All checks happen in bind before it is called, which
   * is why every parameter can be NonNull.
   */
  private ItemHomeTopBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView bannerBg, @NonNull DownloadBtn btnDownload,
      @NonNull DownloadBtn btnMyGameDownload, @NonNull ImageView ivFlagCloud,
      @NonNull ImageView ivFlagMyGameCloud, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMyGameIcon, @NonNull GameTagsView myGameTags,
      @NonNull RecyclerView rvMenu, @NonNull GameTagsView tags,
      @NonNull LinearLayout topBottomLayout, @NonNull LinearLayout topMyGame,
      @NonNull LinearLayout topRecommend, @NonNull TextView tvDesc, @NonNull TextView tvMyGameDesc,
      @NonNull TextView tvMyGameName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerBg = bannerBg;
    this.btnDownload = btnDownload;
    this.btnMyGameDownload = btnMyGameDownload;
    this.ivFlagCloud = ivFlagCloud;
    this.ivFlagMyGameCloud = ivFlagMyGameCloud;
    this.ivIcon = ivIcon;
    this.ivMyGameIcon = ivMyGameIcon;
    this.myGameTags = myGameTags;
    this.rvMenu = rvMenu;
    this.tags = tags;
    this.topBottomLayout = topBottomLayout;
    this.topMyGame = topMyGame;
    this.topRecommend = topRecommend;
    this.tvDesc = tvDesc;
    this.tvMyGameDesc = tvMyGameDesc;
    this.tvMyGameName = tvMyGameName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that a given parent only supplies layout params.
    // Attaching happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. With both tags and tv_name absent, the search
    // stops at tags, the eleventh lookup, and tv_name is never tried.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_bg;
      ImageView bannerBg = ViewBindings.findChildViewById(rootView, id);
      if (bannerBg == null) {
        break missingId;
      }

      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_my_game_download;
      DownloadBtn btnMyGameDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnMyGameDownload == null) {
        break missingId;
      }

      // ivFlagCloud and ivFlagMyGameCloud are separate ImageViews, each found on its own, so a
      // missing id for either one aborts the whole bind.
      id = R.id.iv_flag_cloud;
      ImageView ivFlagCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagCloud == null) {
        break missingId;
      }

      id = R.id.iv_flag_my_game_cloud;
      ImageView ivFlagMyGameCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagMyGameCloud == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_my_game_icon;
      ImageView ivMyGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyGameIcon == null) {
        break missingId;
      }

      id = R.id.my_game_tags;
      GameTagsView myGameTags = ViewBindings.findChildViewById(rootView, id);
      if (myGameTags == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tags;
      GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // The three LinearLayout containers are held alongside their children, so a caller can
      // change a whole group at once, for example its visibility, through one field.
      id = R.id.top_bottom_layout;
      LinearLayout topBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBottomLayout == null) {
        break missingId;
      }

      id = R.id.top_my_game;
      LinearLayout topMyGame = ViewBindings.findChildViewById(rootView, id);
      if (topMyGame == null) {
        break missingId;
      }

      id = R.id.top_recommend;
      LinearLayout topRecommend = ViewBindings.findChildViewById(rootView, id);
      if (topRecommend == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_my_game_desc;
      TextView tvMyGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGameDesc == null) {
        break missingId;
      }

      id = R.id.tv_my_game_name;
      TextView tvMyGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGameName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All eighteen lookups succeeded by this point, and the root must be a FrameLayout for the
      // cast to pass.
      return new ItemHomeTopBinding((FrameLayout) rootView, banner, bannerBg, btnDownload,
          btnMyGameDownload, ivFlagCloud, ivFlagMyGameCloud, ivIcon, ivMyGameIcon, myGameTags, rvMenu,
          tags, topBottomLayout, topMyGame, topRecommend, tvDesc, tvMyGameDesc, tvMyGameName, tvName);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
