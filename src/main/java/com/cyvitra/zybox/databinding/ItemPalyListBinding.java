/*
 * Inflates item_paly_list, or wraps an inflated root, and holds typed references to its six
 * children: an ImageView, four TextViews and a DownloadBtn. bind looks them up in a fixed order
 * and throws on the first one missing, naming its id, so a returned binding has every field set.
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
 * A view binding class for the layout: <code>item_paly_list</code>
 */
public final class ItemPalyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  /**
   * Typed as DownloadBtn, not TextView. The view with id tv_start must be a DownloadBtn or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DownloadBtn tvStart;

  private ItemPalyListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull TextView tvCopy, @NonNull TextView tvLevel, @NonNull TextView tvName,
      @NonNull TextView tvRole, @NonNull DownloadBtn tvStart) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.tvCopy = tvCopy;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvRole = tvRole;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPalyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPalyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater. addView attaches it
    // when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_paly_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPalyListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_play, tv_copy, tv_level, tv_name, tv_role, tv_start, and id is overwritten
    // before each. If tv_copy and tv_role are both absent, only tv_copy is reported.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_start;
      // findChildViewById returns whatever View type the variable asks for, so the check against
      // DownloadBtn happens at this assignment, not inside the lookup.
      DownloadBtn tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new ItemPalyListBinding((LinearLayout) rootView, ivPlay, tvCopy, tvLevel, tvName, tvRole,
          tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
