/*
 * A bus event that pairs a Downloader with whether its state or its progress changed.
 * DownloadManager posts one for each change it handles.
 */
package download;

public class DownloadMessage {
    public enum MessageType2 {
        UPDATE_STATE,
        UPDATE_PROGRESS
    }

    private Downloader downloader;
    private MessageType2 type;

    public DownloadMessage(Downloader downloader, MessageType2 type) {
        this.downloader = downloader;
        this.type = type;
    }

    public Downloader getDownloader() {
        return downloader;
    }

    public MessageType2 getType() {
        return type;
    }
}
