/*
 * Binds the item_cash_out_header layout, a LinearLayout root with ten required children. These
 * include text inputs, a DslTabLayout, a LinearLayout group, a RecyclerView and an included
 * empty-page layout wrapped in its own binding. Inflation builds the view and calls bind, which
 * searches for each id in alphabetical order from btn_ok to vg_wx and constructs the binding only
 * once all are found. The first missing id is turned into its resource name and thrown in a
 * NullPointerException, so no field of a returned instance is null.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>item_cash_out_header</code>
 */
public final class ItemCashOutHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  /**
   * Exposed as a binding of the included layout, so its inner views are reached through
   * emptyViewLayout's fields.
   */
  @NonNull
  public final PageEmptyLayoutBinding emptyViewLayout;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCash;

  @NonNull
  public final DslTabLayout tabs;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final LinearLayout vgAlipay;

  @NonNull
  public final RecyclerView vgWx;

  private ItemCashOutHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull PageEmptyLayoutBinding emptyViewLayout, @NonNull EditText etAccount,
      @NonNull EditText etCash, @NonNull DslTabLayout tabs, @NonNull TextView tvBind,
      @NonNull TextView tvCash, @NonNull TextView tvTips, @NonNull LinearLayout vgAlipay,
      @NonNull RecyclerView vgWx) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.emptyViewLayout = emptyViewLayout;
    this.etAccount = etAccount;
    this.etCash = etCash;
    this.tabs = tabs;
    this.tvBind = tvBind;
    this.tvCash = tvCash;
    this.tvTips = tvTips;
    this.vgAlipay = vgAlipay;
    this.vgWx = vgWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashOutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached; the caller decides where the header goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashOutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so this method returns the header itself. With
    // attachToParent true it is added below, and parent must not be null.
    View root = inflater.inflate(R.layout.item_cash_out_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashOutHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.empty_view_layout;
      // The include is found as a plain View first; if its id is absent, empty_view_layout is the
      // name reported.
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, before et_account and the remaining lookups run.
      PageEmptyLayoutBinding binding_emptyViewLayout = PageEmptyLayoutBinding.bind(emptyViewLayout);

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_cash;
      EditText etCash = ViewBindings.findChildViewById(rootView, id);
      if (etCash == null) {
        break missingId;
      }

      id = R.id.tabs;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vg_alipay;
      LinearLayout vgAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vgAlipay == null) {
        break missingId;
      }

      id = R.id.vg_wx;
      RecyclerView vgWx = ViewBindings.findChildViewById(rootView, id);
      if (vgWx == null) {
        break missingId;
      }

      // A root of another type fails with ClassCastException, but only after all ten children were
      // found.
      return new ItemCashOutHeaderBinding((LinearLayout) rootView, btnOk, binding_emptyViewLayout,
          etAccount, etCash, tabs, tvBind, tvCash, tvTips, vgAlipay, vgWx);
    }
    // id here is the last value set, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
