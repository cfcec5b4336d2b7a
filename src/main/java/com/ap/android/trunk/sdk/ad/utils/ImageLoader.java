/*
 * Downloads one image asynchronously and reports the outcome to an optional listener. loadImage
 * queues an ImageRequest that decodes to RGB_565, and the response callbacks route the outcome to
 * onLoadSuccess or onLoadFailed.
 */
package com.ap.android.trunk.sdk.ad.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.http.request.ImageRequest;

import app.network.ResponseListener;

public class ImageLoader {

    public interface ImageLoadListener {

        void onLoadSuccess(Bitmap bitmap);

        void onLoadFailed();
    }

    public static void loadImage(Context context, String url, final ImageLoadListener listener) {
        CoreUtils.sendRequest(context, new ImageRequest(url, 4000,
                Bitmap.Config.RGB_565, new ResponseListener<Bitmap>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Bitmap result) {
                // A success that carries a null bitmap is reported as a failure, so onLoadSuccess
                // never receives null.
                handleBitmap(result);
            }

            @Override
            public void onError(String s) {
                notifyFailed();
            }

            @Override
            public void onComplete() {

            }

            public void handleBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    notifySuccess(bitmap);
                } else {
                    notifyFailed();
                }
            }

            private void notifySuccess(Bitmap bitmap) {
                // A null listener is allowed; the outcome is then discarded.
                if (listener != null) listener.onLoadSuccess(bitmap);
            }

            private void notifyFailed() {
                if (listener != null) listener.onLoadFailed();
            }
        }));
    }

}
