/*
 * Assigns the given task to an ImagesDownloaderService's imagesDownloaderPresenter field.
 */
package com.rentania.mpuzzle.android.market.downloader.images;

public final class ImagesDownloaderInjector {
	public static void injectDownloader(ImagesDownloaderService service, SolneRoTask solneRoTask) {
		service.imagesDownloaderPresenter = solneRoTask;
	}
}
