/*
 * Kinds of pack; DAILY makes the content loader also fetch extra pictures.
 */
package com.rentania.mpuzzle.android.market.downloader;

public enum PackType {

    REGULAR, DAILY;
}
