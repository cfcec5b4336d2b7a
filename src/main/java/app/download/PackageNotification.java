/*
 * An immutable pair of a pack id and a completion flag, both set once in the constructor; being
 * Serializable lets it be written into serialized form, such as an extra.
 */
package app.download;

import java.io.Serializable;

/**
 * Carried by the "download complete" notification to the activity it opens.
 */
public class PackageNotification implements Serializable {

    private final long packageId;
    private final boolean completed;

    public PackageNotification(long packageId, boolean completed) {
        this.packageId = packageId;
        this.completed = completed;
    }

    public long getPackageId() {
        return packageId;
    }

    public boolean isCompleted() {
        return completed;
    }
}
