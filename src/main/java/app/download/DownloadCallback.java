/*
 * Two-outcome callback: success, or an error carrying the failure's throwable.
 */
package app.download;

public interface DownloadCallback {

    void onSuccess();

    void onError(Throwable throwable);
}
