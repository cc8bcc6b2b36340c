/*
 * Holds the 32 child views of a personal-info layout, together with its ConstraintLayout root. The
 * children are containers, images, text fields, a divider view, a constraint Group and a
 * SuperTextView. inflate builds the tree and passes it to bind, which looks up every child by ID
 * in one fixed order. A binding is built only when all of them are found, so every public field is
 * non-null after construction. The first absent ID stops the lookup and is reported in a
 * NullPointerException. Callers that already hold an inflated tree can call bind directly and skip
 * inflation.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class TabMinePersonalInfoLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which is the single handle for adding this section
   * to a screen or adapter.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final ConstraintLayout energyLayout;

  @NonNull
  public final LinearLayout integralLayout;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivEnergyValue;

  @NonNull
  public final ImageView ivFbQuestion;

  @NonNull
  public final ImageView ivMyWelfare;

  @NonNull
  public final ImageView ivPersonalPage;

  /**
   * Typed only as View, so its lookup accepts any widget class with that ID and can never fail on
   * a type mismatch.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout llVip;

  /**
   * A ConstraintLayout Group is a helper rather than a visible widget; setting its visibility
   * applies to the views it references in the same ConstraintLayout.
   */
  @NonNull
  public final Group loginGroup;

  @NonNull
  public final ConstraintLayout middleEnterLayout;

  @NonNull
  public final ConstraintLayout myWelfareLayout;

  @NonNull
  public final ConstraintLayout profitLayout;

  @NonNull
  public final LinearLayout transferGamePointLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAddNum;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvEnergyValue;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvFbTag;

  @NonNull
  public final TextView tvIntegralIntro;

  @NonNull
  public final TextView tvIntegralNum;

  @NonNull
  public final TextView tvMyWelfare;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProfitNum;

  /**
   * Comes from an outside library rather than the platform, so the layout must declare that exact
   * class (or a subclass) under tv_quickly_up.
   */
  @NonNull
  public final SuperTextView tvQuicklyUp;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final TextView tvTransferGamePointIntro;

  @NonNull
  public final TextView tvTransferGamePointNum;

  /**
   * Private so that instances come only from bind, which guarantees that every argument was found
   * before any field is set.
   */
  private TabMinePersonalInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout couponLayout, @NonNull ConstraintLayout energyLayout,
      @NonNull LinearLayout integralLayout, @NonNull ImageView ivCrown,
      @NonNull ImageView ivEnergyValue, @NonNull ImageView ivFbQuestion,
      @NonNull ImageView ivMyWelfare, @NonNull ImageView ivPersonalPage, @NonNull View lineView,
      @NonNull ConstraintLayout llVip, @NonNull Group loginGroup,
      @NonNull ConstraintLayout middleEnterLayout, @NonNull ConstraintLayout myWelfareLayout,
      @NonNull ConstraintLayout profitLayout, @NonNull LinearLayout transferGamePointLayout,
      @NonNull TextView tvAccount, @NonNull TextView tvAddNum, @NonNull TextView tvAdded,
      @NonNull TextView tvCouponNum, @NonNull TextView tvEnergyValue, @NonNull TextView tvEquity,
      @NonNull TextView tvFbTag, @NonNull TextView tvIntegralIntro, @NonNull TextView tvIntegralNum,
      @NonNull TextView tvMyWelfare, @NonNull TextView tvNickname, @NonNull TextView tvProfitNum,
      @NonNull SuperTextView tvQuicklyUp, @NonNull TextView tvRank, @NonNull TextView tvRankNum,
      @NonNull TextView tvTransferGamePointIntro, @NonNull TextView tvTransferGamePointNum) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.energyLayout = energyLayout;
    this.integralLayout = integralLayout;
    this.ivCrown = ivCrown;
    this.ivEnergyValue = ivEnergyValue;
    this.ivFbQuestion = ivFbQuestion;
    this.ivMyWelfare = ivMyWelfare;
    this.ivPersonalPage = ivPersonalPage;
    this.lineView = lineView;
    this.llVip = llVip;
    this.loginGroup = loginGroup;
    this.middleEnterLayout = middleEnterLayout;
    this.myWelfareLayout = myWelfareLayout;
    this.profitLayout = profitLayout;
    this.transferGamePointLayout = transferGamePointLayout;
    this.tvAccount = tvAccount;
    this.tvAddNum = tvAddNum;
    this.tvAdded = tvAdded;
    this.tvCouponNum = tvCouponNum;
    this.tvEnergyValue = tvEnergyValue;
    this.tvEquity = tvEquity;
    this.tvFbTag = tvFbTag;
    this.tvIntegralIntro = tvIntegralIntro;
    this.tvIntegralNum = tvIntegralNum;
    this.tvMyWelfare = tvMyWelfare;
    this.tvNickname = tvNickname;
    this.tvProfitNum = tvProfitNum;
    this.tvQuicklyUp = tvQuicklyUp;
    this.tvRank = tvRank;
    this.tvRankNum = tvRankNum;
    this.tvTransferGamePointIntro = tvTransferGamePointIntro;
    this.tvTransferGamePointNum = tvTransferGamePointNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container until some later code adds
   * it to one.
   */
  @NonNull
  public static TabMinePersonalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMinePersonalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when the caller asks to attach. This
    // keeps bind working on the new root itself and not on the parent that the inflater would
    // otherwise return.
    View root = inflater.inflate(R.layout.tab_mine_personal_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup below searches the root's children by ID. Because findChildViewById is generic,
   * the returned view is cast to the field's declared type on assignment. So a view that exists
   * under the right ID but has a different class throws ClassCastException, not the missing-view
   * NullPointerException.
   */
  @NonNull
  public static TabMinePersonalInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID set.
    int id;
    missingId: {
      // The order of checks matches the order of the constructor parameters. It decides which ID
      // gets reported when several are absent: with both coupon_layout and tv_nickname missing,
      // only coupon_layout is named.
      id = R.id.coupon_layout;
      ConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.energy_layout;
      ConstraintLayout energyLayout = ViewBindings.findChildViewById(rootView, id);
      if (energyLayout == null) {
        break missingId;
      }

      id = R.id.integral_layout;
      LinearLayout integralLayout = ViewBindings.findChildViewById(rootView, id);
      if (integralLayout == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.iv_energy_value;
      ImageView ivEnergyValue = ViewBindings.findChildViewById(rootView, id);
      if (ivEnergyValue == null) {
        break missingId;
      }

      id = R.id.iv_fb_question;
      ImageView ivFbQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivFbQuestion == null) {
        break missingId;
      }

      id = R.id.iv_my_welfare;
      ImageView ivMyWelfare = ViewBindings.findChildViewById(rootView, id);
      if (ivMyWelfare == null) {
        break missingId;
      }

      id = R.id.iv_personal_page;
      ImageView ivPersonalPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalPage == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      ConstraintLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.login_group;
      // The Group is resolved like any other child. If the layout drops it, inflating this section
      // fails even though the Group draws nothing itself.
      Group loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.middle_enter_layout;
      ConstraintLayout middleEnterLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleEnterLayout == null) {
        break missingId;
      }

      id = R.id.my_welfare_layout;
      ConstraintLayout myWelfareLayout = ViewBindings.findChildViewById(rootView, id);
      if (myWelfareLayout == null) {
        break missingId;
      }

      id = R.id.profit_layout;
      ConstraintLayout profitLayout = ViewBindings.findChildViewById(rootView, id);
      if (profitLayout == null) {
        break missingId;
      }

      id = R.id.transfer_game_point_layout;
      LinearLayout transferGamePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferGamePointLayout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_add_num;
      TextView tvAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNum == null) {
        break missingId;
      }

      id = R.id.tv_added;
      TextView tvAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvAdded == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tv_energy_value;
      TextView tvEnergyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergyValue == null) {
        break missingId;
      }

      id = R.id.tv_equity;
      TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tv_fb_tag;
      TextView tvFbTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFbTag == null) {
        break missingId;
      }

      id = R.id.tv_integral_intro;
      TextView tvIntegralIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralIntro == null) {
        break missingId;
      }

      id = R.id.tv_integral_num;
      TextView tvIntegralNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralNum == null) {
        break missingId;
      }

      id = R.id.tv_my_welfare;
      TextView tvMyWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWelfare == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_profit_num;
      TextView tvProfitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitNum == null) {
        break missingId;
      }

      id = R.id.tv_quickly_up;
      // A plain TextView placed under tv_quickly_up is found, but the cast to SuperTextView then
      // throws ClassCastException.
      SuperTextView tvQuicklyUp = ViewBindings.findChildViewById(rootView, id);
      if (tvQuicklyUp == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_transfer_game_point_intro;
      TextView tvTransferGamePointIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferGamePointIntro == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 32 children were found.
      id = R.id.tv_transfer_game_point_num;
      TextView tvTransferGamePointNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferGamePointNum == null) {
        break missingId;
      }

      // The root is cast only here. A layout whose root is not a ConstraintLayout therefore passes
      // all 32 lookups and then throws ClassCastException.
      return new TabMinePersonalInfoLayoutBinding((ConstraintLayout) rootView, couponLayout,
          energyLayout, integralLayout, ivCrown, ivEnergyValue, ivFbQuestion, ivMyWelfare,
          ivPersonalPage, lineView, llVip, loginGroup, middleEnterLayout, myWelfareLayout,
          profitLayout, transferGamePointLayout, tvAccount, tvAddNum, tvAdded, tvCouponNum,
          tvEnergyValue, tvEquity, tvFbTag, tvIntegralIntro, tvIntegralNum, tvMyWelfare, tvNickname,
          tvProfitNum, tvQuicklyUp, tvRank, tvRankNum, tvTransferGamePointIntro,
          tvTransferGamePointNum);
    }
    // This line is reached only through a break, so id holds the ID that failed most recently,
    // never an ID that was found.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for the missing view, so callers that catch the more general
    // Resources errors will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
