/*
 * Presents an update from the UpdateModel in the arguments and lets the user download and install
 * its APK. The file is update, then the model name, then .apk, in the external cache. If that name
 * resolves outside the cache, a failure toast shows and the dialog closes. An existing file is
 * installed directly. Otherwise an HttpX download starts, and its callbacks are posted to the main
 * thread through handler to show percent progress and then install the file or report the error. A
 * mandatory update hides the dismiss button.
 */
package com.draravo.chuanqi2m.ui;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.draravo.chuanqi2m.R;
import com.draravo.chuanqi2m.model.UpdateModel;
import com.draravo.chuanqi2m.utils.HttpX;

import java.io.File;
import java.io.IOException;

public class UpdateDialogFragment extends DialogFragment implements IFragment {
    public static final String KEY_MODEL = "key_model";

    /**
     * The model goes in as a Serializable argument so a recreated fragment still has it.
     */
    public static UpdateDialogFragment newInstance(UpdateModel model) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_MODEL, model);
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update, container, false);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Outside taps and the back key no longer dismiss it, so only the buttons or an error
        // close it.
        setCancelable(false);
        Bundle args = getArguments();
        UpdateModel model = (UpdateModel) args.getSerializable(KEY_MODEL);
        View view = getView();
        TextView tv_update = view.findViewById(R.id.tv_update);
        tv_update.setText(model.content);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_no = view.findViewById(R.id.tv_no);
        if (model.must) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            tv_no.setVisibility(View.INVISIBLE);
        }
        tv_no.setOnClickListener((v) -> {
            dismiss();
        });
        File cacheDir = getActivity().getExternalCacheDir();
        File file = new File(cacheDir, "update" + model.name + ".apk");
        // A name with path parts can escape the cache; for example the name /../../x gives
        // cache/update/../../x.apk, which resolves to x.apk beside the cache directory.
        if (!isInDirectory(cacheDir, file)) {
            Toast.makeText(getActivity(), "更新失败", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        if (file.exists()) {
            tv_ok.setText("安装");
        }
        tv_ok.setOnClickListener((v) -> {
            if (file.exists()) {
                installNormal(file.getAbsolutePath(), getActivity());
            } else {
                // Disabling the button and hiding dismiss means a second tap cannot start another
                // download.
                tv_ok.setEnabled(false);
                tv_no.setVisibility(View.INVISIBLE);
                HttpX.download(model.url, file.getAbsolutePath()).requestAsync(new HttpX.IDownloadResult() {
                    @Override
                    public void onProgress(int current, int total) {
                        handler.post(() -> {
                            // Multiplying by 100L does the math in long so large byte counts do
                            // not overflow int; 3145728 of 4194304 bytes shows 75%.
                            tv_ok.setText(current * 100L / total + "%");
                        });
                    }

                    @Override
                    public void onSuccess() {
                        handler.post(() -> {
                            // Nothing to install from once the dialog has left its activity.
                            if (getActivity() == null) return;
                            tv_ok.setText("安装");
                            tv_ok.setEnabled(true);
                            installNormal(file.getAbsolutePath(), getActivity());
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        handler.post(() -> {
                            if (getActivity() == null) return;
                            Toast.makeText(getActivity(), "更新失败," + errorMsg, Toast.LENGTH_SHORT).show();
                            // Allows state loss because the callback may arrive after the host has
                            // saved its state.
                            dismissAllowingStateLoss();
                        });
                    }
                });
            }
        });
    }

    private static boolean isInDirectory(File dir, File file) {
        try {
            // A null cache directory falls back to the canonical path of the working directory.
            String base = (dir == null ? new File("") : dir).getCanonicalPath();
            String path = file.getCanonicalPath();
            // Appending the separator stops a sibling such as cache2 from matching the prefix
            // cache.
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 安装应用
     */
    private void installNormal(String filePath, Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        // A missing, non-regular or empty file makes the install do nothing, with no message.
        if ((TextUtils.isEmpty(filePath)) || (!file.exists()) || (!file.isFile()) || (file.length() <= 0)) {
            return;
        }
        // 适配android 7.0系统
        wrapperInstallIntent(context, i, file);
        context.startActivity(i);
    }

    //Android 7.0行为变更
    private static void wrapperInstallIntent(Context context, Intent intent, File file) {
        // From API 24 file URIs cannot be handed to other apps, so a FileProvider content URI with
        // a read grant is used; its authority is the package name plus .fileProvider.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // NEW_TASK lets the installer start even when the context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is held while the dialog shows; once dismissed it goes on to the page.
        return isAdded();
    }
}
