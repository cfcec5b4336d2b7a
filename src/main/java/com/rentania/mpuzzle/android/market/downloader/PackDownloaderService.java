/*
 * Started service that hands a DownloadItem sent through its start intent to the injected
 * PackManager. startPackDownload stores the item under "pack" inside a bundle kept under the
 * intent extra "item", and handleBundle reads the item back from the same "pack" key.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.di.data.PackDownloadModule;
import app.di2.AppComponentHolder;
import app.download.DownloadItem;
import app.download.PackManager;

import com.rentania.mpuzzle.android.market.downloader.base.BaseLoadService;
import com.rentania.utils.ResourceUtils;

public class PackDownloaderService extends BaseLoadService {

    public PackManager packManager;

    public static void startPackDownload(DownloadItem item) {
        Context context = ResourceUtils.getInstance().getContext();

        Intent intent = new Intent(context, PackDownloaderService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pack", item);
        intent.putExtra("item", bundle);
        // From Android O, apps in the background must use startForegroundService, which requires
        // the service to call startForeground shortly after starting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }
    }

    @Override
    protected void handleBundle(Bundle bundle) {
        DownloadItem pack = (DownloadItem) bundle.getSerializable("pack");
        packManager.start(pack);
    }

    @Override
    public void onCreate() {
        AppComponentHolder.getInstance()
                .getAppComponent()
                .plus(new PackDownloadModule(this))
                .inject(this);
        // Injection runs before super.onCreate, so packManager is set before the base class setup
        // runs.
        super.onCreate();
    }

}
