/*
 * Receives track metadata as a map of string keys to string values.
 */
package com.rentania.mpuzzle.android.sound;

import java.util.Map;

public interface MetadataCallback {

  void onMetadata(Map<String, String> metaData);
}
