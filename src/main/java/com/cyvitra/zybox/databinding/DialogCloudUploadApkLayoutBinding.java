/*
 * Inflates or wraps the upload-app dialog layout and exposes its app list, search field, state
 * layout, tab layout and confirm text. Both inflate overloads end in bind, which resolves five ids
 * in a fixed order and returns a binding only when every one is found. The first miss ends the
 * lookups and throws with that id's name. The StateLayout and DslTabLayout fields come from view
 * libraries, so those views in the layout must be of those classes or their subclasses.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;
import com.drake.statelayout.StateLayout;

/**
 * Binds R.layout.dialog_cloud_upload_apk_layout, choosing an app to upload to a cloud phone.
 */
public final class DialogCloudUploadApkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvConfirm;

  /**
   * This constructor is private and bind is its only caller, passing the views in the declared
   * field order.
   */
  private DialogCloudUploadApkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView appList, @NonNull EditText searchEt, @NonNull StateLayout stateLayout,
      @NonNull DslTabLayout tabLayout, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.appList = appList;
    this.searchEt = searchEt;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudUploadApkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudUploadApkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; attachToParent true needs it to be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_cloud_upload_apk_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudUploadApkLayoutBinding bind(@NonNull View rootView) {
    // This records the id under lookup so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.app_list;
      RecyclerView appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      // A view with id state_layout of another class fails here with ClassCastException rather
      // than the missing-id message.
      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogCloudUploadApkLayoutBinding((LinearLayout) rootView, appList, searchEt,
          stateLayout, tabLayout, tvConfirm);
    }
    // For example, if search_et is absent, app_list was found and id holds R.id.search_et. The
    // message then names search_et, and the later three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
