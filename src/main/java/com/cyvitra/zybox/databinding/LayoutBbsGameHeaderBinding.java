/*
 * Holds the views of the layout_bbs_game_header tree: a DownloadBtn and four texts for the game
 * name, hot number, role and user number. Both inflate overloads end in bind, which looks up
 * btn_download first and the four texts after it. It builds the binding only when all five exist.
 * The first absent id aborts the lookup and is named in a NullPointerException.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;

/**
 * Binds R.layout.layout_bbs_game_header, the game summary above the forum tabs.
 */
public final class LayoutBbsGameHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DownloadBtn, so the lookup's generic result is cast to that type on assignment; a
   * view of another type under btn_download would throw ClassCastException.
   */
  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvUserNum;

  private LayoutBbsGameHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull TextView tvGameName, @NonNull TextView tvHotNum,
      @NonNull TextView tvRole, @NonNull TextView tvUserNum) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.tvGameName = tvGameName;
    this.tvHotNum = tvHotNum;
    this.tvRole = tvRole;
    this.tvUserNum = tvUserNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsGameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the header root itself; the parent, when passed, still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.layout_bbs_game_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsGameHeaderBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the throw below names the view that failed, e.g. tv_role if
    // the button, name and hot count were found but the role text was not.
    int id;
    missingId: {
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView tvHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_user_num;
      TextView tvUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        break missingId;
      }

      return new LayoutBbsGameHeaderBinding((LinearLayout) rootView, btnDownload, tvGameName,
          tvHotNum, tvRole, tvUserNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
