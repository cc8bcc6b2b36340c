/*
 * Binds the switch-game dialog layout to code. inflate builds
 * R.layout.dialog_game_gift_switch_game_layout and passes the root to bind. bind fetches the game
 * RecyclerView, a plain View with id top_view and the title TextView, and keeps them next to the
 * root. All three lookups must succeed or bind throws, so callers can use the public fields
 * without null checks.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>dialog_game_gift_switch_game_layout</code>
 */
public final class DialogGameGiftSwitchGameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvTitle;

  private DialogGameGiftSwitchGameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gameList, @NonNull View topView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gameList = gameList;
    this.topView = topView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameGiftSwitchGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameGiftSwitchGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root only when attach is false; with true it would
    // return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_game_gift_switch_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameGiftSwitchGameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // break skips the return and lands on the throw, carrying the id of whichever lookup came back
    // null first.
    missingId: {
      id = R.id.game_list;
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even when all three children were found.
      return new DialogGameGiftSwitchGameLayoutBinding((ConstraintLayout) rootView, gameList,
          topView, tvTitle);
    }
    // getResourceName turns the integer id into a name of the form package:id/tv_title, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
