/*
 * Loads a pack's content for PackLoader by downloading its tar archive and unpacking it into a
 * directory built from code and version. Daily packs first get synchronous product information
 * from the shop, and unless the server answers with error code "3", an extra-pictures archive is
 * also downloaded into extra_puzzles. load returns null when the daily product request yields
 * nothing usable or when an IOException occurs. Progress for a daily pack with extras is split
 * into two halves: the pack download reports 0–50 and the pictures report 50–100.
 */
package com.rentania.mpuzzle.android.market.downloader;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.config2.ConfigFile;
import app.config2.PackageFiles;
import app.download.DownloadItem;
import app.download.PackContent;
import app.download.PackLoader;
import app.shop.api.ProductPicturesResponse;
import app.shop.api.ProductResponse;

import api.request.RequestManager;
import api.request.ServerCommand;

import com.rentania.mpuzzle.android.api.model.legacy.ErrorResponse;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.FileUtils;
import com.rentania.utils.HttpDownloader;
import com.rentania.utils.HttpDownloader.ProgressListener;
import com.rentania.utils.TarUtils;

import shop.ShopApiClient;

import extras.ExtraPuzzle;

import java.io.File;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;

import timber.log.Timber;

public class PackContentDownloader implements PackLoader {

    @Override
    public PackContent load(DownloadItem item, ProgressListener listener) {
        // Existing files for this pack code are removed before anything is downloaded, including
        // for daily packs that then return null on a failed product request.
        PackageFiles.deletePackage(item.getCode());
        final String cacheDir = getPackPath(item);
        final File packDir = new File(cacheDir);

        final boolean isDailyPack = item.getPackType() == PackType.DAILY;

        ProductResponse productInfo = null;
        boolean isNoPicturesError = false;
        if (isDailyPack) {
            final Call<ProductResponse> call = ShopApiClient.create().fetchPlatformInfo(item.getCode());

            productInfo = RequestManager.getInstance()
                    .executeSync(null, call, ServerCommand.GET_DAILY_PICTURES, null);
            if (productInfo == null) {
                return null;
            }
            ErrorResponse error = productInfo.getError();
            // Error code "3" (case-insensitive) means the pack has no extra pictures: the pack
            // still loads, just without extras; the error code itself must be non-null when an
            // error is present.
            isNoPicturesError = error != null && error.getErrorCode().equalsIgnoreCase("3");
            if (!isNoPicturesError && productInfo.getProduct() == null) {
                return null;
            }
        }

        // When true, productInfo is non-null and has a product, because the checks above returned
        // null otherwise.
        final boolean loadExtraContent = isDailyPack && !isNoPicturesError;
        try {
            unpackPack(item, cacheDir, packDir, (cur, total, percent) ->
                    reportProgress(loadExtraContent, listener, cur, total, percent));

            List<ExtraPuzzle> extraPuzzles = null;
            if (loadExtraContent) {
                extraPuzzles = unpackExtraPictures(cacheDir, productInfo, (cur, total, percent) ->
                        reportShiftedProgress(listener, cur, total, percent));
            }
            // extraPuzzles stays null for regular packs and for daily packs without pictures.
            return new PackContent(packDir, extraPuzzles);

        } catch (IOException e) {
            CrashLogger.logException(e);
            Timber.e(e);
            return null;
        }
    }

    @NonNull
    public String getPackPath(DownloadItem item) {
        // The file path is made absolute before the package path is built from it, code and
        // version.
        return PackageFiles.buildPackagePath(
                new File(item.getFilePath()).getAbsolutePath(), item.getCode(), item.getVersion());
    }

    private String buildLocalizationUrl(DownloadItem pack) {
        return String.format("https://shop.example/api/webshop/product_localization/?product_code=%s", pack.getCode());
    }

    private static void reportProgress(boolean hasExtraContent, ProgressListener listener,
                                       long cur, long total, int percent) {
        // With extras following, the pack download fills only the first half: 80 becomes 40, and
        // integer division turns 99 into 49.
        listener.onProgress(cur, total, hasExtraContent ? percent / 2 : percent);
    }

    private static void reportShiftedProgress(ProgressListener listener,
                                              long cur, long total, int percent) {
        // Maps the pictures download onto the second half: 60 becomes 80, and 100 stays 100.
        listener.onProgress(cur, total, 50 + percent / 2);
    }

    private List<ExtraPuzzle> unpackExtraPictures(String cacheDir, ProductResponse productInfo,
                                                  ProgressListener listener) throws IOException {
        ProductPicturesResponse pictures = productInfo.getProduct();
        List<ExtraPuzzle> extraPuzzles = pictures.getPictures();
        String pictureRemoteUrl = pictures.getTarUrl();
        // The temporary archive sits beside the pack directory, named after it with an
        // "_extra.tmp" suffix.
        String pictureLocalPath = cacheDir + "_extra.tmp";
        HttpDownloader.HttpResponse downloadedFile = HttpDownloader.downloadToFile(
                pictureRemoteUrl, pictureLocalPath, listener, null);
        // A failed pictures download throws nothing; the picture list from the response is still
        // returned.
        if (downloadedFile != null && downloadedFile.isSuccessful()) {
            File tempFile = new File(pictureLocalPath);
            String pictureDirectory = cacheDir + "/" + "extra_puzzles";
            File pictureDir = new File(pictureDirectory);
            // mkdir returns false when the directory already exists or cannot be created, in which
            // case the archive is deleted without being extracted.
            if (pictureDir.mkdir()) {
                CrashLogger.log("Unpack extra pictures url " + pictureRemoteUrl);
                TarUtils.extractTar(tempFile, pictureDir);
            }
            tempFile.delete();
        }
        return extraPuzzles;
    }

    private void unpackPack(DownloadItem item, String cacheDir, File packDir, ProgressListener listener) throws IOException {

        final String packUrl = item.getUrl();
        // The pack archive is downloaded next to its target directory, named after it with a
        // ".tmp" suffix.
        final String packPath = cacheDir + ".tmp";

        final HttpDownloader.HttpResponse downloadedFile = HttpDownloader.downloadToFile(packUrl, packPath, listener, null);
        if (downloadedFile != null && downloadedFile.isSuccessful()) {
            File tempFile = new File(packPath);
            // Extraction and the localization check run only when this call creates the directory;
            // otherwise the downloaded archive is discarded unextracted.
            if (packDir.mkdir()) {
                CrashLogger.log("Unpack package " + item.getCode() + " url " + item.getUrl());
                TarUtils.extractTar(tempFile, packDir);

                final File localization = new File(cacheDir, ConfigFile.LOCALIZATION.getFileName());
                // The localization file is fetched separately only when the archive did not
                // contain one.
                if (!localization.exists()) {
                    downloadLocalization(item, cacheDir);
                }
            }

            tempFile.delete();
        } else {
            // Only a failed pack download is an error; load turns this into a logged null result.
            throw new IOException("Pack download failed: " + packUrl);
        }
    }

    @WorkerThread
    private void downloadLocalization(DownloadItem pack, String cacheDir) throws IOException {
        // A null response writes no file and does not fail the pack.
        String content = HttpDownloader.fetchString(buildLocalizationUrl(pack));
        if (content != null) {
            FileUtils.writeFile(new File(cacheDir, ConfigFile.LOCALIZATION.getFileName()), content);
        }
    }
}
