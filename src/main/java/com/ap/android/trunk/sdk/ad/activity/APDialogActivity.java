package com.ap.android.trunk.sdk.ad.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ap.android.trunk.sdk.core.utils.ActivityHandler;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

/**
 * The SDK's confirm dialog, asked before an ad leaves the app (opening another app through a
 * deeplink). It is shown over the given screen, or the current one when the context is not a
 * screen.
 */
public class APDialogActivity {

    public interface DialogListener {
        void onCancel();

        void onConfirm();
    }

    public static void showDialog(Context context, DialogListener listener) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityHandler.getActivity();
        ask(activity, "即将离开当前应用，打开第三方应用", listener);
    }

    /** Asks message over the current screen. */
    public static void show(String message, DialogListener listener) {
        ask(ActivityHandler.getActivity(), message, listener);
    }

    private static void ask(Activity activity, String message, final DialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            LogUtils.w("APDialogActivity", "no screen to ask on, cancelled");
            listener.onCancel();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
