/*
 * Holds an inflated LinearLayout root and seven typed children found under it by id: an EditText,
 * two ImageViews, a RecyclerView, a SuperTextView from an external library and two TextViews.
 * Callers use one of the inflate overloads or call bind on an existing view; each path goes
 * through bind, which verifies each child in turn and throws with the resource name of the first
 * that is absent. Each field is assigned once in the private constructor and is non-null
 * afterwards.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

/**
 * A view binding class for the layout: <code>layout_topic_publish_comment</code>
 */
public final class LayoutTopicPublishCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivScanPic;

  @NonNull
  public final RecyclerView recyclerPics;

  /**
   * Typed as SuperTextView, so the view with this id must be that class or a subclass, or the
   * assignment from the generic lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView tvPublishComment;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Private: only bind calls it, after all seven lookups have succeeded.
   */
  private LayoutTopicPublishCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivClose, @NonNull ImageView ivScanPic,
      @NonNull RecyclerView recyclerPics, @NonNull SuperTextView tvPublishComment,
      @NonNull TextView tvTop, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.ivScanPic = ivScanPic;
    this.recyclerPics = recyclerPics;
    this.tvPublishComment = tvPublishComment;
    this.tvTop = tvTop;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicPublishCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicPublishCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_topic_publish_comment, parent, false);
    // addView runs after inflation but before bind, so if bind then throws, the root is still left
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicPublishCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup; the order from et_content through tv_word_count decides which id a
      // failure reports when several are absent.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_scan_pic;
      ImageView ivScanPic = ViewBindings.findChildViewById(rootView, id);
      if (ivScanPic == null) {
        break missingId;
      }

      id = R.id.recycler_pics;
      RecyclerView recyclerPics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPics == null) {
        break missingId;
      }

      id = R.id.tv_publish_comment;
      SuperTextView tvPublishComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishComment == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      return new LayoutTopicPublishCommentBinding((LinearLayout) rootView, etContent, ivClose,
          ivScanPic, recyclerPics, tvPublishComment, tvTop, tvWordCount);
    }
    // Reached only by a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
