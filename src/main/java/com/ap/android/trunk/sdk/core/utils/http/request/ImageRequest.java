/*
 * Fetches an image with a GET that has no body, then decodes the whole response in memory in
 * parseResponse.
 */
package com.ap.android.trunk.sdk.core.utils.http.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.network.ResponseListener;
import okhttp3.Response;

/**
 * A GET of an image, decoded into a Bitmap of the given config.
 */
public class ImageRequest extends APRequest<Bitmap, String> {
    private final Bitmap.Config config;

    public ImageRequest(String url, int timeout, Bitmap.Config config, ResponseListener<Bitmap> listener) {
        super(url, Method.GET, timeout, null, listener);
        this.config = config;
    }

    @Override
    public ParsedResponse<Bitmap> parseResponse(Response resp) {
        try {
            byte[] bytes = resp.body() == null ? new byte[0] : resp.body().bytes();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inPreferredConfig is only a preference for the decoder, and a null config lets the
            // decoder choose.
            options.inPreferredConfig = config;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // decodeByteArray returns null for bytes it cannot decode, including an empty body,
            // and that becomes a failure with a text error instead of an exception.
            return bitmap != null ? ParsedResponse.success(bitmap) : ParsedResponse.<Bitmap>failure("image decode failed");
        } catch (Exception e) {
            return ParsedResponse.failure(e);
        }
    }
}
