/*
 * Reads text from an InputStream with the platform default charset and closes the reader chain and
 * the given stream in a finally block, so they are closed on error as well. I/O failures are
 * logged to the crash logger and Timber. Instead of raising an exception, a failure leaves the
 * result null or holding only what was read so far.
 */
package com.rentania.utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {

    /**
     * Delegates to the engine's close helper.
     */
    public static void closeQuietly(Closeable closeable) {
        org.andengine.util.StreamUtils.close(closeable);
    }

    /**
     * Returns null for a null stream, an empty stream, or a read error.
     */
    public static String readFirstLine(InputStream in) {
        String firstLine = null;
        if (in != null) {
            InputStreamReader inputReader = null;
            BufferedReader reader = null;
            try {
                inputReader = new InputStreamReader(in);
                reader = new BufferedReader(inputReader);
                firstLine = reader.readLine();
            } catch (IOException ex) {
                CrashLogger.logException(ex);
                timber.log.Timber.e(ex);
            } finally {
                // Closed from the outermost reader inward, ending with the caller's own stream.
                closeQuietly(reader);
                closeQuietly(inputReader);
                closeQuietly(in);
            }
        }
        return firstLine;
    }

    /**
     * Line terminators are dropped, so lines are joined with nothing between them: "a", newline,
     * "b" reads back as "ab". A null stream gives an empty string.
     */
    public static String readAll(InputStream in) {
        StringBuilder builder = new StringBuilder();

        if (in != null) {
            InputStreamReader inputReader = null;
            BufferedReader reader = null;
            try {
                inputReader = new InputStreamReader(in);
                reader = new BufferedReader(inputReader);
                String nextLine;

                while ((nextLine = reader.readLine()) != null) {
                    builder.append(nextLine);
                }
            } catch (IOException e) {
                CrashLogger.logException(e);
                timber.log.Timber.e(e);
            } finally {
                closeQuietly(reader);
                closeQuietly(inputReader);
                closeQuietly(in);
            }
        }

        return builder.toString();
    }
}
