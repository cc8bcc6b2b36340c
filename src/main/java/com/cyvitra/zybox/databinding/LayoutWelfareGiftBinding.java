/*
 * Wraps an inflated welfare-gift layout and holds typed references to its fifteen child views, so
 * callers read fields instead of calling findViewById. Both inflate overloads end in bind, and
 * bind is also the entry point for a view inflated elsewhere. bind looks up each id under the
 * given root and throws at the first id with no matching child, so a returned binding never has a
 * null field. The private constructor sets every field once, and each field is final.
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
 * Binds R.layout.layout_welfare_gift, the current game and two of its gifts.
 */
public final class LayoutWelfareGiftBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadBtn downloadBtn;

  @NonNull
  public final View downloadRedDot;

  @NonNull
  public final GameTagsView gameTagView;

  @NonNull
  public final LinearLayout giftLayout1;

  @NonNull
  public final LinearLayout giftLayout2;

  @NonNull
  public final ImageView iconGame;

  @NonNull
  public final TextView moreLayout;

  @NonNull
  public final TextView switchLayout;

  @NonNull
  public final TextView tvGiftDes1;

  @NonNull
  public final TextView tvGiftDes2;

  @NonNull
  public final TextView tvGiftName1;

  @NonNull
  public final TextView tvGiftName2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceive1;

  @NonNull
  public final TextView tvReceive2;

  /**
   * Private, so bind is the only path that creates an instance; that is what lets every parameter
   * be marked NonNull.
   */
  private LayoutWelfareGiftBinding(@NonNull LinearLayout rootView, @NonNull DownloadBtn downloadBtn,
      @NonNull View downloadRedDot, @NonNull GameTagsView gameTagView,
      @NonNull LinearLayout giftLayout1, @NonNull LinearLayout giftLayout2,
      @NonNull ImageView iconGame, @NonNull TextView moreLayout, @NonNull TextView switchLayout,
      @NonNull TextView tvGiftDes1, @NonNull TextView tvGiftDes2, @NonNull TextView tvGiftName1,
      @NonNull TextView tvGiftName2, @NonNull TextView tvName, @NonNull TextView tvReceive1,
      @NonNull TextView tvReceive2) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.downloadRedDot = downloadRedDot;
    this.gameTagView = gameTagView;
    this.giftLayout1 = giftLayout1;
    this.giftLayout2 = giftLayout2;
    this.iconGame = iconGame;
    this.moreLayout = moreLayout;
    this.switchLayout = switchLayout;
    this.tvGiftDes1 = tvGiftDes1;
    this.tvGiftDes2 = tvGiftDes2;
    this.tvGiftName1 = tvGiftName1;
    this.tvGiftName2 = tvGiftName2;
    this.tvName = tvName;
    this.tvReceive1 = tvReceive1;
    this.tvReceive2 = tvReceive2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelfareGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelfareGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for it. Attaching
    // is done separately below, so this call stays the same whether or not the view is attached.
    View root = inflater.inflate(R.layout.layout_welfare_gift, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelfareGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id still
    // names the view that was not found, and the code after the block reports it. Lookups run in
    // alphabetical id order and stop at the first miss. For example, with both tv_gift_des1 and
    // tv_receive2 absent, eight lookups succeed, the ninth breaks, and only tv_gift_des1 is
    // reported.
    missingId: {
      id = R.id.download_btn;
      // findChildViewById searches below rootView, so the root's own id never matches here.
      DownloadBtn downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_red_dot;
      View downloadRedDot = ViewBindings.findChildViewById(rootView, id);
      if (downloadRedDot == null) {
        break missingId;
      }

      id = R.id.game_tag_view;
      GameTagsView gameTagView = ViewBindings.findChildViewById(rootView, id);
      if (gameTagView == null) {
        break missingId;
      }

      id = R.id.gift_layout1;
      LinearLayout giftLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout1 == null) {
        break missingId;
      }

      id = R.id.gift_layout2;
      LinearLayout giftLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout2 == null) {
        break missingId;
      }

      id = R.id.icon_game;
      ImageView iconGame = ViewBindings.findChildViewById(rootView, id);
      if (iconGame == null) {
        break missingId;
      }

      id = R.id.more_layout;
      TextView moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      TextView switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.tv_gift_des1;
      TextView tvGiftDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDes1 == null) {
        break missingId;
      }

      id = R.id.tv_gift_des2;
      TextView tvGiftDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDes2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_name1;
      TextView tvGiftName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName1 == null) {
        break missingId;
      }

      id = R.id.tv_gift_name2;
      TextView tvGiftName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_receive1;
      TextView tvReceive1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive1 == null) {
        break missingId;
      }

      id = R.id.tv_receive2;
      TextView tvReceive2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout, and that check comes only after every child was found.
      return new LayoutWelfareGiftBinding((LinearLayout) rootView, downloadBtn, downloadRedDot,
          gameTagView, giftLayout1, giftLayout2, iconGame, moreLayout, switchLayout, tvGiftDes1,
          tvGiftDes2, tvGiftName1, tvGiftName2, tvName, tvReceive1, tvReceive2);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
