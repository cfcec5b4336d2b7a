/*
 * Converts between files, resource ids and Uris, and opens a stream based on the Uri scheme. File
 * Uris open from the file system, scheme-less Uris as app assets, and every other scheme through
 * the ContentResolver.
 */
package com.rentania.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UriUtils {
    public static File toFile(Uri imageUri) {
        // Uses only the Uri's path; the scheme is ignored.
        return new File(imageUri.getPath());
    }

    public static Uri fromFile(File fileToLoad) {
        return Uri.fromFile(fileToLoad);
    }

    public static Uri resourceUri(int resId){
        // Builds an android.resource Uri from the app package name and the numeric resource id.
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                ResourceUtils.getInstance().getContext().getPackageName() + "/" + resId);
    }

    public static boolean hasNoScheme(Uri imagePath){
        String scheme = imagePath.getScheme();
        // A null scheme and an empty scheme both count as none.
        return scheme == null || "".equals(scheme);
    }

    public static boolean isFileScheme(Uri imagePath){
        return ContentResolver.SCHEME_FILE.equals(imagePath.getScheme());
    }

    public static InputStream openStream(Uri imagePath) throws IOException {
        Context context = ResourceUtils.getInstance().getContext();
        if (isFileScheme(imagePath)) {
            return new FileInputStream(imagePath.getPath());
        }else if(hasNoScheme(imagePath)){
            return context.getAssets().open(imagePath.getPath());
        }else{
            return context.getContentResolver().openInputStream(imagePath);
        }
    }
}
