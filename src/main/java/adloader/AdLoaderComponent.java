package adloader;

import di.adloader.AdLoaderInjector;

/**
 * The ad loader popup's part of the object graph: built from an AdLoaderModule, it injects the
 * popup's presenter.
 */
public interface AdLoaderComponent extends AdLoaderInjector {
}
