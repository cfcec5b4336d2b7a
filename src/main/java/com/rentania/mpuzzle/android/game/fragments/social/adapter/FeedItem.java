/*
 * Wraps a fixed SoPuzzle together with flags a feed adapter can change per row without touching
 * the puzzle. Every flag starts false and progress starts at 0. A new row therefore shows no
 * selection, no buttons and no download until a caller sets them. Nothing here ties the flags to
 * each other; callers keep playVisible, downloadVisible and downloading consistent.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

/**
 * One row of the detailed feed: the puzzle plus the row's own display state (selection, which
 * button the status plate shows, download progress as a fraction from 0 to 1).
 */
public class FeedItem {
    private final SoPuzzle puzzle;
    private boolean selected;
    private boolean playVisible;
    private boolean downloadVisible;
    private boolean downloading;
    /**
     * Stored exactly as given; nothing here limits it to the 0 to 1 range.
     */
    private float progress;

    public FeedItem(SoPuzzle puzzle) {
        this.puzzle = puzzle;
    }

    public SoPuzzle getPuzzle() {
        return puzzle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlayVisible() {
        return playVisible;
    }

    public void setPlayVisible(boolean playVisible) {
        this.playVisible = playVisible;
    }

    public boolean isDownloadVisible() {
        return downloadVisible;
    }

    public void setDownloadVisible(boolean downloadVisible) {
        this.downloadVisible = downloadVisible;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
