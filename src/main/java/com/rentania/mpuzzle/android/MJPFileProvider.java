package com.rentania.mpuzzle.android;

import androidx.core.content.FileProvider;

/**
 * Provider for creating Uris from files to share them between different packages.
 */

public class MJPFileProvider extends FileProvider {
}
