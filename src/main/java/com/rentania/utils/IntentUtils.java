/*
 * Builds and launches Android intents for viewing URIs, opening app settings, launching an app or
 * its store page, and sending mail with an optional attachment. openAppOrStore and
 * openFirstResolvable first check through isIntentResolvable that some activity can handle an
 * intent, and do nothing when none can. openUri, openFacebookPage, startIntent and openAppSettings
 * start their intent without that check. View intents carry FLAG_ACTIVITY_NEW_TASK so they can be
 * started from a non-activity context.
 */
package com.rentania.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.rentania.mpuzzle.android.activities.BaseActivity;

import java.io.File;
import java.util.List;

public final class IntentUtils {
    private static final Uri FACEBOOK_URI = Uri.parse("https://www.facebook.com/example.page");

    /**
     * The authority is the application package name followed by ".provider", which must match the
     * FileProvider declared for the app.
     */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
    }

    private static Intent createViewIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * True when the package manager finds at least one activity able to handle the intent.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Opens the system app-details screen for a fixed package name rather than the calling
     * context's package.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse("package:com.rentania.mpuzzle.cn");
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Tries three targets in order: the app's launch intent, a market scheme link, then the Play
     * Store web page with the package as its id parameter. If none resolves, nothing happens.
     */
    public static void openAppOrStore(String packageName, PackageManager pm, Context context) {

        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);

        if (launchIntent != null && isIntentResolvable(context, launchIntent)) {
            context.startActivity(launchIntent);
            return;
        }

        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", packageName)));
        if (isIntentResolvable(context, marketIntent)) {
            context.startActivity(marketIntent);
            return;
        }

        Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", packageName)));
        if (isIntentResolvable(context, playIntent)) {
            context.startActivity(playIntent);
        }
    }

    public static void openFacebookPage(Context context) {
        openUri(context, FACEBOOK_URI);
    }

    public static void sendMail(BaseActivity activity, String address, String subject, String text, File attachment) {
        // With an address, the intent is SENDTO on a mailto URI; without one, it is a plain SEND.
        Intent emailIntent = address != null ? new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null)) : new Intent(Intent.ACTION_SEND);
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (subject != null) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (text != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        }

        // Every activity able to handle the intent is granted read and write access to the
        // attachment URI.
        if (attachment != null) {

            Uri uri = getFileUri(activity, attachment);
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            List<ResolveInfo> resolvedInfoActivities = activity.getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolvedInfo : resolvedInfoActivities) {
                activity.grantUriPermission(resolvedInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        // A failure to start the chooser is logged to the crash logger and Timber instead of being
        // thrown.
        try {
            activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (Exception ex) {
            CrashLogger.logException(ex);
            timber.log.Timber.d(ex);
        }
    }

    public static void startIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void openUri(Context context, Uri uri) {
        startIntent(context, createViewIntent(uri));
    }

    /**
     * Starts only the first URI, in list order, whose view intent resolves. An empty list, or a
     * list with no resolvable URI, does nothing.
     */
    public static void openFirstResolvable(Context context, List<Uri> uris) {
        for (Uri uri : uris) {
            Intent intent = createViewIntent(uri);
            if (isIntentResolvable(context, intent)) {
                startIntent(context, intent);
                break;
            }
        }
    }

}
