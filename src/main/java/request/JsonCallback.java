/*
 * Receives a parsed JSON object result, plus a separate completion signal.
 */
package request;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface JsonCallback {
    void onComplete();
    void onJsonResult(@NonNull JSONObject json);
}
