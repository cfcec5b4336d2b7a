/*
 * Enumerates three banner sizes, each holding its width*height text in a private field.
 */
package com.ap.android.trunk.sdk.ad.banner;

public enum APAdBannerSize {

	APAdBannerSize320x50(
			"320*50"), APAdBannerSize468x60("468*60"), APAdBannerSize728x90(
			"728*90");

	private final String size;

	APAdBannerSize(String size) {
		this.size = size;
	}
}
