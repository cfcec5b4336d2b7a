/*
 * Handles debug broadcasts whose data URI scheme picks the action: display shows the config named
 * by the host in a full-screen overlay window, log turns logging on or off, and debug opens
 * APCoreDebugActivity. onReceive throttles repeated broadcasts and then calls handleBroadcast.
 * handleBroadcast stores the receiving Context in a field that the later helpers and the overlay's
 * click listeners all read, so it must run before any of them. The display path first checks
 * overlay permission and loads the config through ConfigLoader; the overlay's buttons copy the
 * config to the clipboard, open a browser page and remove the overlay.
 */
package com.ap.android.trunk.sdk.debug.receiver;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ap.android.trunk.sdk.core.utils.ConfigLoader;
import com.ap.android.trunk.sdk.core.utils.IdentifierGetter;
import com.ap.android.trunk.sdk.core.utils.LocalConfig;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.debug.activity.APCoreDebugActivity;

/**
 * 用于处理开发者断点调试的时候发送的广播的广播接收器
 * <p>
 * 使用说明：
 * 业务代码中引入sdk后，adb shell 或者开发者 可以通过发送广播的形式，实现一系列功能
 * </p>
 * 1.第一个功能，用于显示当前app的sdk加载的配置：
 * <p>
 * 开发者可以通过在命令行输入以下命令:
 * adb shell am broadcast -a  android.intent.action.VIEW -d display://{key} -n
 * {BroadCast类的包名}
 * 或通过程序直接发送广播，来打开一个配置的界面
 * </p>
 * 注意:key键不能写错，写错的话打开配置会显示 {没找到《key》对应的config文件}
 * <p>
 * {BroadCast}类的包名可以根据实际业务进行包名的对应
 * </p>
 * 2.第二个功能，设置打印日志的开关
 * <p>
 * 开发者可以通过在命令行输入 以下命令:
 * adb shell am broadcast -a  android.intent.action.VIEW -d log://{switch} -n
 * {BroadCast类的包名}
 * 或通过程序直接发送广播，即可开启或者关闭打印日志
 * <p>{Switch}可以是 true  或  false。 设置为true则打印日志，否则不打印日志</p>
 * 3.第三个功能，用于开发测试的时候直接打开测试的界面
 * 开发者可以通过在命令行输入以下命令:
 * adb shell am broadcast -a  android.intent.action.VIEW -d debug://{任意值} -n
 * {BroadCast类的包名}
 * 或通过程序直接发送广播，即可打开测试界面
 */
public class DebugReceiver extends BroadcastReceiver {

    /**
     * Overwritten on every handled broadcast. The overlay's click listeners run later and use
     * whatever Context was stored last.
     */
    private Context context;
    /**
     * Static, so the 500 ms throttle in onReceive is shared by all instances of this receiver. It
     * starts at 0, so the first broadcast always passes.
     */
    public static long lastReceiveTime;

    /**
     * 打开测试界面
     */
    private void startDebugActivity() {
        Intent i = new Intent(context, APCoreDebugActivity.class);
        // NEW_TASK is required when an activity is started from a non-activity Context, such as
        // the one a receiver is given.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private void handleBroadcast(Context context, Intent intent) {
        Log.i("DebugReceiver", "handleBroadcast: " + intent.getData());
        this.context = context;
        Uri uri = intent.getData();

        // Without data or a scheme there is no action to pick.
        if (uri == null || uri.getScheme() == null) {
            return;
        }
        String host = uri.getHost();

        String scheme = uri.getScheme();

        // These are separate ifs, but a URI has only one scheme, so at most one action runs. An
        // unknown scheme does nothing.
        if (scheme.equals("display")) {
            //显示某个配置文件内的某个值
            showOverlayOrConfig(host);
        }
        if (scheme.equals("log")) {
            //设置调试日志开关
            setLogSwitch(host);
        }
        if (scheme.equals("debug")) {
            //打开测试界面
            startDebugActivity();
        }

    }

    private void setLogSwitch(String host) {
        // Only the exact host true enables logging. false or any other value turns it off.
        if (host.equals("true")) {
            LogUtils.logSwitch(true);
        } else {
            LogUtils.logSwitch(false);
        }
    }

    private void copyConfigToClipboard(String host, LocalConfig config) {
        //存入剪切板
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the config key and the clip text is the config's underlying object
        // converted to a string.
        ClipData clipData = ClipData.newPlainText(host, config.getConfigObject().toString());
        clipboard.setPrimaryClip(clipData);
    }


    /**
     * From Android 6.0 (API 23), drawing over other apps needs a permission the user grants; on
     * older versions the overlay is shown directly.
     */
    private void showOverlayOrConfig(String host) {

        //6.0 以下直接显示

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
            //Android 6.0版本以及以上

            if (Settings.canDrawOverlays(context)) {

                showConfigView(host);

            } else {
                //引导用户跳转设置页面，勾选允许显示在其他app上即可
                Toast.makeText(context, "勾选允许显示在其他应用上，勾选之后重新发送命令", Toast.LENGTH_SHORT).show();

                // Without the permission, the user is sent to this app's overlay settings page.
                // Nothing is queued, so the command must be sent again after the permission is
                // granted.
                Intent permission = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                permission.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(permission);
            }

        } else {
            //Android 6.0版本以下
            showConfigView(host);
        }
    }

    private void showConfigView(String host) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The layout and view IDs are looked up by name at runtime through IdentifierGetter
        // instead of through compile-time R fields.
        final View configView = View.inflate(context, IdentifierGetter.getLayoutIdentifier(context, "ap_core_sdk_config"), null);

        Button closeButton = (Button) configView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_sdk_closeBtn"));
        Button jsonButton = (Button) configView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_sdk_jsonBtn"));
        TextView textView = (TextView) configView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_sdk_textView"));
        TextView titleView = (TextView) configView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_sdk_titleView"));

        titleView.setText(host);
        final LocalConfig config = ConfigLoader.load(context, host);

        // When no config is found, the text shows a not-found message naming the key. The JSON
        // button and a tap on the text still pass this config to copyConfigToClipboard.
        if (config.isNotEmpty()) {
            textView.setText(config.toString());
        } else {
            textView.setText("没找到<" + host + ">对应的config文件");
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay fills the whole screen and stays until one of these buttons removes
                // it.
                windowManager.removeView(configView);
            }
        });
        jsonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy happens first so the config text is on the clipboard, ready to paste
                // into the web page opened next. The overlay is then removed.
                copyConfigToClipboard(host, config);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri content_url = Uri.parse("https://jsonformatter.curiousconcept.com/#");
                intent.setData(content_url);
                context.startActivity(intent);
                windowManager.removeView(configView);
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyConfigToClipboard(host, config);
            }
        });
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Android 8.0 (API 26) and later require TYPE_APPLICATION_OVERLAY for app overlay windows;
        // older versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            localLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        windowManager.addView(configView, localLayoutParams);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
		//忽略500毫秒内重复收到的广播
		long now = System.currentTimeMillis();
		// A broadcast is handled only if at least 500 ms have passed since the last handled one.
		// The now < lastReceiveTime check also lets a broadcast through if the clock moved
		// backwards. Example: with the last broadcast handled at 1000, one at 1300 is dropped, and
		// one at 1500 is handled and becomes the new mark.
		if (now < lastReceiveTime || now - lastReceiveTime >= 500) {
			lastReceiveTime = now;
			handleBroadcast(context, intent);
		}
	}

}
