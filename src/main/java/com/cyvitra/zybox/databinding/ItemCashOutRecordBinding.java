/*
 * Binds a cash-out record row whose root is a RoundLinearLayout holding a description TextView and
 * an amount TextView. The root doubles as the llItem field, so bind looks up only tv_desc and
 * tv_money. Both inflate overloads build the view and always delegate to bind. A missing child
 * ends bind with a NullPointerException that names its id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import net.csdn.roundview.RoundLinearLayout;

/**
 * A view binding class for the layout: <code>item_cash_out_record</code>
 */
public final class ItemCashOutRecordBinding implements ViewBinding {
  /**
   * Same object as llItem; both point to the view passed to bind.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout llItem;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoney;

  private ItemCashOutRecordBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout llItem, @NonNull TextView tvDesc, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashOutRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashOutRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that the row, not the parent, is returned. A true attachToParent requires
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_cash_out_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashOutRecordBinding bind(@NonNull View rootView) {
    // The root view itself is llItem, so it is not looked up.
    RoundLinearLayout llItem = (RoundLinearLayout) rootView;

    // The cast above runs before any lookup, so a root of another type throws ClassCastException
    // even when both children exist.
    int id;
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      return new ItemCashOutRecordBinding((RoundLinearLayout) rootView, llItem, tvDesc, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
