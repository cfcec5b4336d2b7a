/*
 * Immutable result of installing a pack: the number of items installed and whether the pack counts
 * as full.
 */
package app.download;

public class DownloadOutcome {
    private long total;
    private boolean full;

    public DownloadOutcome(long installed, boolean full) {
        this.total = installed;
        this.full = full;
    }

    public long getTotal() {
        return total;
    }

    public boolean isFull() {
        return full;
    }
}
