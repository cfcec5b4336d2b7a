/*
 * Maps each notification kind to a fixed id that getNotificationId returns; all three ids differ,
 * so no two kinds ever share one.
 */
package app.download;

/**
 * The kinds of background download that show a progress notification; each keeps its own
 * notification id, so a pack download and an image download show side by side.
 */
public enum NotificationConfig {
    PACKAGE_DOWNLOAD(1001),
    IMAGES_DOWNLOAD(1002),
    LOCAL_NOTIFIER(1003);

    private final int notificationId;

    NotificationConfig(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
