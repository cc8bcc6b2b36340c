// Stand-in for XXPermissions (not served by any registry): only the members this project calls.
package com.hjq.permissions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** A view-less fragment that asks the Activity for permissions and hands the answer on, then leaves. */
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;
    private List<String> permissions;
    private List<String> missing;
    private OnPermissionCallback callback;

    static void request(FragmentActivity activity, List<String> permissions, List<String> missing,
                        OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.missing = missing;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // re-created after the process was restored: the asker is gone
            leave();
            return;
        }
        requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) return;
        OnPermissionCallback target = callback;
        callback = null;
        XXPermissions.report(requireContext(), requireActivity(), permissions, target);
        leave();
    }

    private void leave() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
