/*
 * Binds the activity_pay layout, whose root is a FrameLayout, to six typed child views. The two
 * inflate overloads both end in bind, which resolves the ids in a fixed order and returns a holder
 * whose fields are final and non-null. A view of the wrong type fails on its cast. An absent id
 * fails with a NullPointerException that carries the resource name.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWechat;

  private ActivityPayBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPay,
      @NonNull ImageView ivClose, @NonNull TextView tvAlipay, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivClose = ivClose;
    this.tvAlipay = tvAlipay;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment; the caller adds
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, the view is added
    // explicitly before binding, so bind always sees the complete tree.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_pay;
      // The generic lookup result is cast to the declared type at the assignment. An id whose view
      // is not a TextView throws ClassCastException instead of taking the missing path.
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // This is reached only after all six lookups return non-null, so the constructor never
      // receives a null view.
      return new ActivityPayBinding((FrameLayout) rootView, btnPay, ivClose, tvAlipay, tvMoney,
          tvName, tvWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix plus the resource name in package:type/entry form, for example
    // ending in id/tv_money when only tv_money is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
