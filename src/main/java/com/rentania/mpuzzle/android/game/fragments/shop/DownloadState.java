/*
 * Download stages of a shop item, which starts at IDLE.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public enum DownloadState {
    IDLE,
    WAITING_DOWNLOAD,
    DOWNLOAD,
    DOWNLOAD_FINISHED;
}
