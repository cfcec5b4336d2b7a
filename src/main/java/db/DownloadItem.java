/*
 * Carries one row of the ad download table as plain strings, filled by the database helper when
 * reading and read by it when inserting; every field, including the numeric row id, is text and
 * stays null until set.
 */
package db;

public class DownloadItem {
    /**
     * Mirrors the _id primary key; it is known only after a row is read back, and delete depends
     * on it.
     */
    private String id;
    private String file;
    private String pkg;
    private String downloadId;
    private String conversion;
    private String clickId;
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getConversion() {
        return conversion;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getClickId() {
        return clickId;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getDownloadId() {
        return downloadId;
    }

    @Override
    public String toString() {
        // Labels use the database column spelling (downloadID, clickID, requestID) rather than the
        // field names.
        return "DownloadItem{" +
                "id='" + id + '\'' +
                ", file='" + file + '\'' +
                ", pkg='" + pkg + '\'' +
                ", downloadID='" + downloadId + '\'' +
                ", conversion='" + conversion + '\'' +
                ", clickID='" + clickId + '\'' +
                ", requestID='" + requestId + '\'' +
                '}';
    }
}
