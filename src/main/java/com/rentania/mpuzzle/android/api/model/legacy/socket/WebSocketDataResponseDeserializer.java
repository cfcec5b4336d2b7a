/*
 * Turns a socket payload into a WebSocketDataResponse. The payload arrives as a JSON string whose
 * text is itself JSON. That text is parsed with a dedicated Gson instance whose date pattern
 * expects a numeric zone offset, such as +0300. Parse failures are logged and yield null instead
 * of an exception.
 */
package com.rentania.mpuzzle.android.api.model.legacy.socket;

import com.rentania.utils.CrashLogger;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class WebSocketDataResponseDeserializer implements JsonDeserializer<WebSocketDataResponse> {

    @Override
    public WebSocketDataResponse deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // The element must be a JSON string primitive; this read sits outside the try, so anything
        // it throws reaches the caller.
        String element = json.getAsString();
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            // A new Gson is built on each call, so the date format applies only to this inner
            // parse.
            return builder.create().fromJson(element, WebSocketDataResponse.class);
        } catch (Exception e) {
            CrashLogger.logException(e);
            logging.core.Logger.error(e);
            // Callers receive null for unparseable text and must check for it.
            return null;
        }
    }
}
