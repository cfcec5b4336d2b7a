/*
 * Turns loaded pack content into an installed pack and reports the outcome.
 */
package app.download;

public interface PackInstaller {
    DownloadOutcome install(DownloadItem item, PackContent content);
}
