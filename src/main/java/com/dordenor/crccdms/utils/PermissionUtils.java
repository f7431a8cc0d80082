/*
 * A lazily created singleton that checks a set of runtime permissions. It either reports that all
 * of them are granted or asks the system for the missing ones with request code 100. The asking
 * path does not call back here; the answer arrives in the activity's onRequestPermissionsResult,
 * which must match request code 100 itself.
 */
package com.dordenor.crccdms.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请
 */
public class PermissionUtils {
    private static PermissionUtils permissionUtils;
    private final int mRequestCode = 100;

    public static PermissionUtils getInstance() {
        if (permissionUtils == null) {
            permissionUtils = new PermissionUtils();
        }
        return permissionUtils;
    }

    /**
     * 检查权限，全部已授予时回调 passPermissons，否则向用户申请未授予的权限
     */
    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        List<String> mPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        // Only the missing permissions are requested; with storage granted and camera not, the
        // system asks for camera alone.
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(context, mPermissionList.toArray(new String[0]), mRequestCode);
        } else {
            // Called synchronously, before this method returns, when nothing is missing.
            permissionsResult.passPermissons();
        }
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
