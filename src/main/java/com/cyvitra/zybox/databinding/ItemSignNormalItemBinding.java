/*
 * Inflates item_sign_normal_item, or wraps an inflated root, and exposes its views, including two
 * nested ItemSignGiftLineBinding objects for included gift rows. bind finds each child in order.
 * For i_gift_first and i_gift_second it first checks that the view exists, then binds it with
 * ItemSignGiftLineBinding.bind, which can throw its own missing-view error for a child inside that
 * row. A returned binding therefore has every field set, nested ones included.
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

/**
 * A view binding class for the layout: <code>item_sign_normal_item</code>
 */
public final class ItemSignNormalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  /**
   * Bound from the view with id i_gift_first. Its getRoot() is that view, which must be a
   * LinearLayout holding tv_desc, tv_pick and tv_title.
   */
  @NonNull
  public final ItemSignGiftLineBinding iGiftFirst;

  @NonNull
  public final ItemSignGiftLineBinding iGiftSecond;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGiftMore;

  @NonNull
  public final TextView tvTitle;

  private ItemSignNormalItemBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ItemSignGiftLineBinding iGiftFirst,
      @NonNull ItemSignGiftLineBinding iGiftSecond, @NonNull ImageView ivIcon,
      @NonNull TextView tvGift, @NonNull TextView tvGiftMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.iGiftFirst = iGiftFirst;
    this.iGiftSecond = iGiftSecond;
    this.ivIcon = ivIcon;
    this.tvGift = tvGift;
    this.tvGiftMore = tvGiftMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root itself reaches bind. addView attaches it when asked and throws
    // if parent is null.
    View root = inflater.inflate(R.layout.item_sign_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignNormalItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_download, i_gift_first, i_gift_second, iv_icon, tv_gift, tv_gift_more,
    // tv_title. id is set before each, so the outer message names the first one absent.
    missingId: {
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.i_gift_first;
      View iGiftFirst = ViewBindings.findChildViewById(rootView, id);
      if (iGiftFirst == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a gift row missing tv_desc throws from the nested
      // bind, naming tv_desc, even if iv_icon or tv_title are absent too.
      ItemSignGiftLineBinding binding_iGiftFirst = ItemSignGiftLineBinding.bind(iGiftFirst);

      id = R.id.i_gift_second;
      View iGiftSecond = ViewBindings.findChildViewById(rootView, id);
      if (iGiftSecond == null) {
        break missingId;
      }
      // The second row is bound the same way. Each nested bind searches only within its own
      // included view, so the two rows' matching child ids do not clash.
      ItemSignGiftLineBinding binding_iGiftSecond = ItemSignGiftLineBinding.bind(iGiftSecond);

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_more;
      TextView tvGiftMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSignNormalItemBinding((LinearLayout) rootView, btnDownload, binding_iGiftFirst,
          binding_iGiftSecond, ivIcon, tvGift, tvGiftMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
