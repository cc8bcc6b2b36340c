/*
 * Holds the views of the layout_game_rank_header tree, where three parallel slots with suffixes 0,
 * 1 and 2 each have a DownloadBtn, an ImageView, a hot text and a nick text. Both inflate
 * overloads inflate the layout and call bind. bind looks up all twelve ids grouped by kind: the
 * three buttons, then the three images, then the hot texts, then the nick texts. The binding is
 * built only when every lookup succeeds; the first absent id ends the search and is reported by
 * resource name in a NullPointerException.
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
 * A view binding class for the layout: <code>layout_game_rank_header</code>
 */
public final class LayoutGameRankHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of three DownloadBtn fields that differ only by their suffix 0, 1 or 2.
   */
  @NonNull
  public final DownloadBtn btnDownload0;

  @NonNull
  public final DownloadBtn btnDownload1;

  @NonNull
  public final DownloadBtn btnDownload2;

  @NonNull
  public final ImageView img0;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView tvHot0;

  @NonNull
  public final TextView tvHot1;

  @NonNull
  public final TextView tvHot2;

  @NonNull
  public final TextView tvNick0;

  @NonNull
  public final TextView tvNick1;

  @NonNull
  public final TextView tvNick2;

  /**
   * Private, with thirteen parameters in a fixed order; bind passes them in field order, so adding
   * a slot means changing the fields, this list and the call in bind together.
   */
  private LayoutGameRankHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadBtn btnDownload0, @NonNull DownloadBtn btnDownload1,
      @NonNull DownloadBtn btnDownload2, @NonNull ImageView img0, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull TextView tvHot0, @NonNull TextView tvHot1,
      @NonNull TextView tvHot2, @NonNull TextView tvNick0, @NonNull TextView tvNick1,
      @NonNull TextView tvNick2) {
    this.rootView = rootView;
    this.btnDownload0 = btnDownload0;
    this.btnDownload1 = btnDownload1;
    this.btnDownload2 = btnDownload2;
    this.img0 = img0;
    this.img1 = img1;
    this.img2 = img2;
    this.tvHot0 = tvHot0;
    this.tvHot1 = tvHot1;
    this.tvHot2 = tvHot2;
    this.tvNick0 = tvNick0;
    this.tvNick1 = tvNick1;
    this.tvNick2 = tvNick2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameRankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching happens below so bind receives the header
    // root.
    View root = inflater.inflate(R.layout.layout_game_rank_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameRankHeaderBinding bind(@NonNull View rootView) {
    // Set before each of the twelve lookups; because kinds are checked before slots, a missing
    // img1 is reported and no tv_hot id is ever checked, even if tv_hot0 is also missing.
    int id;
    missingId: {
      id = R.id.btn_download0;
      DownloadBtn btnDownload0 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload0 == null) {
        break missingId;
      }

      id = R.id.btn_download1;
      DownloadBtn btnDownload1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload1 == null) {
        break missingId;
      }

      id = R.id.btn_download2;
      DownloadBtn btnDownload2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload2 == null) {
        break missingId;
      }

      // Images are checked only after all three buttons were found.
      id = R.id.img0;
      ImageView img0 = ViewBindings.findChildViewById(rootView, id);
      if (img0 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.tv_hot0;
      TextView tvHot0 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot0 == null) {
        break missingId;
      }

      id = R.id.tv_hot1;
      TextView tvHot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot1 == null) {
        break missingId;
      }

      id = R.id.tv_hot2;
      TextView tvHot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot2 == null) {
        break missingId;
      }

      // Nick texts are checked last; if only tv_nick2 is missing, the other eleven lookups all
      // succeeded.
      id = R.id.tv_nick0;
      TextView tvNick0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick0 == null) {
        break missingId;
      }

      id = R.id.tv_nick1;
      TextView tvNick1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick1 == null) {
        break missingId;
      }

      id = R.id.tv_nick2;
      TextView tvNick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, even after all
      // twelve views were found.
      return new LayoutGameRankHeaderBinding((LinearLayout) rootView, btnDownload0, btnDownload1,
          btnDownload2, img0, img1, img2, tvHot0, tvHot1, tvHot2, tvNick0, tvNick1, tvNick2);
    }
    // id is the one in effect at the break, such as tv_hot2 when only that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
