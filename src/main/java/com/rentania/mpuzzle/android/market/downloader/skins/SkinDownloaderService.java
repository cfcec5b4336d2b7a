/*
 * Android service that runs the injected skin download action each time it is started.
 * startDownload launches it with an intent, onCreate injects the action through the app component,
 * and handleBundle invokes it for each start command.
 */
package com.rentania.mpuzzle.android.market.downloader.skins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.di2.AppComponentHolder;

import app.factory.settings.SkinDownloaderModule;

import com.rentania.mpuzzle.android.market.downloader.base.BaseLoadService;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.ResourceUtils;

import skin.SkinAction;

public class SkinDownloaderService extends BaseLoadService {
    SkinAction downloader;

    /**
     * Always sends an empty bundle, because handleBundle ignores its contents but onStartCommand
     * requires a non-null "item".
     */
    public static void startDownload() {
        Context context = ResourceUtils.getInstance().getContext();
        Intent intent = new Intent(context, SkinDownloaderService.class);
        intent.putExtra("item", new Bundle());

        try {
            // Starting a service from the background can throw IllegalStateException on newer
            // Android versions; it is logged and the download is skipped.
            context.startService(intent);
        } catch (IllegalStateException e) {
            CrashLogger.logException(e);
        }
    }

    @Override
    protected void handleBundle(Bundle bundle) {
        // Called directly from onStartCommand, so it runs on the main thread rather than on the
        // worker that post uses.
        downloader.call(null);
    }

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate, so downloader is set before any start command
        // arrives.
        AppComponentHolder.getInstance().getAppComponent()
            .plus(new SkinDownloaderModule(this))
            .inject(this);
        super.onCreate();
    }
}
