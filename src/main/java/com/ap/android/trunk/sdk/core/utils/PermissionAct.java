/*
 * A bare Activity that requests whichever of its two fixed permissions are still missing, then
 * finishes as soon as the system reports the user's answer. start launches it from any context.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A see-through screen that asks for the permissions the SDK needs (phone state, storage) and
 * closes when the user has answered.
 */
public class PermissionAct extends Activity {
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_CODE = 10001;

    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionAct.class);
        // Starting an Activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] missing = PermissionUtils.getNotGrantedPermissions(this, PERMISSIONS);
        // With nothing to ask, the screen closes at once without showing a dialog.
        if (missing.length == 0) {
            finish();
            return;
        }
        requestPermissions(missing, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant results are not read here; the screen finishes whatever the answer was.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
