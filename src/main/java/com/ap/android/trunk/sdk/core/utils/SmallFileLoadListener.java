/*
 * Receives one download result: the stored target file on success, or the failure message text.
 */
package com.ap.android.trunk.sdk.core.utils;

import java.io.File;

/**
 * Outcome of one small file download: the stored file, or why it failed.
 */
public interface SmallFileLoadListener {
    void success(File file);

    void failed(String message);
}
