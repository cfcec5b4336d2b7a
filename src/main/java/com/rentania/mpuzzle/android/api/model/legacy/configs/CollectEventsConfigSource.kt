/*
 * Read access to the collect events config, which may be null.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

interface CollectEventsConfigSource {

	fun getCollectEventsConfig(): CollectEventsConfig?

}
