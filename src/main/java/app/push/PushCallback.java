/*
 * Declares the two outcomes reported for a push response: extracted data, or failure.
 */
package app.push;

public interface PushCallback {
    void onSuccess(String adData, String rawResponse);
    void onFailure();
}
