/*
 * Binds the hot-topics row: a LinearLayout root with a RecyclerView of topics and a look-more
 * text. inflate builds the views and passes them to bind, which resolves both ids in order and
 * either returns the binding or throws naming the first id it could not find.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Binds R.layout.item_bbs_game_hottopic, the hot topics row of the forum list.
 */
public final class ItemBbsGameHottopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id only; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerTopics;

  @NonNull
  public final TextView tvLookMore;

  private ItemBbsGameHottopicBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerTopics, @NonNull TextView tvLookMore) {
    this.rootView = rootView;
    this.recyclerTopics = recyclerTopics;
    this.tvLookMore = tvLookMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsGameHottopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsGameHottopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only provides layout params, then adds the view when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bbs_game_hottopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsGameHottopicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names whichever of recycler_topics or
    // tv_look_more was missing first.
    missingId: {
      id = R.id.recycler_topics;
      RecyclerView recyclerTopics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopics == null) {
        break missingId;
      }

      id = R.id.tv_look_more;
      TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a wrong root type shows up only when
      // both children exist.
      return new ItemBbsGameHottopicBinding((LinearLayout) rootView, recyclerTopics, tvLookMore);
    }
    // Resolves the id left by the failing step into its package:id/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
