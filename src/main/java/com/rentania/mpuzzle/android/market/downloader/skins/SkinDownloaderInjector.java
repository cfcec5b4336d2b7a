/*
 * Assigns the given SkinAction as the service's downloader field, which handleBundle calls.
 */
package com.rentania.mpuzzle.android.market.downloader.skins;

import skin.SkinAction;

public final class SkinDownloaderInjector {
	public static void injectDownloader(SkinDownloaderService service, SkinAction skinAction) {
		service.downloader = skinAction;
	}
}
