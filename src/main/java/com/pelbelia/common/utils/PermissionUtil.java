/*
 * Checks each permission against the activity, and if all are already granted the action runs at
 * once. Otherwise a view-less PermissionFragment is attached and asks for the whole set. Its
 * result callback detaches it and runs the action only when every result is granted. A refusal or
 * an empty result runs nothing and reports nothing.
 */
package com.pelbelia.common.utils;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Runs an action once the user has granted all the given permissions, asking for those not yet
 * granted (the answer comes to a small fragment of its own).
 */
public class PermissionUtil {
    private final FragmentActivity mActivity;

    public PermissionUtil(FragmentActivity activity) {
        mActivity = activity;
    }

    public void requestPermissions(String[] permissions, Runnable onGranted) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionFragment fragment = new PermissionFragment();
                fragment.onGranted = onGranted;
                // commitNow attaches the fragment synchronously, so it is already added when
                // requestPermissions is called on it next.
                mActivity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
                // The whole array is requested again, including permissions already granted.
                fragment.requestPermissions(permissions, 1);
                return;
            }
        }
        onGranted.run();
    }

    public static class PermissionFragment extends Fragment {
        Runnable onGranted;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commit();
            // Starts false for an empty result array, so an empty answer never counts as granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                onGranted.run();
            }
        }
    }
}
