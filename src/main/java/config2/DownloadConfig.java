/*
 * Holds the settings for one download: a key, a token, a hash, a byte quota and three timeouts
 * that each default to 10000. isValid needs a key, a token and a hash that is not empty. getHash
 * fills in a missing hash from the MD5 of the key, so a call to isValid can set the hash as a side
 * effect. hasSpace compares usedBytes with maxBytes unless the unlimited flag is set.
 */
package config2;

import android.text.TextUtils;

import com.rentania.utils.HashUtils;

public class DownloadConfig {

    // Ignores its argument.
    public void setMaxRetries(int attempts) {}

    public void setUsedBytes(long bytes) {
        usedBytes = bytes;
    }

    private String key;
    private String hash;
    private long usedBytes = 0;
    /**
     * The default quota is 300 * 1024 = 307200 bytes.
     */
    private long maxBytes = 300 * 1024;
    private boolean unlimited = false;
    private String token = null;

    public void setKey(String key) {
        this.key = key;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public boolean isValid() {
        // Because of short-circuiting, getHash runs, and can compute the hash, only when both key
        // and token are non-empty.
        return !TextUtils.isEmpty(key) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(getHash());
    }

    public String getKey() { return key; }

    private int connectTimeout = 10000;

    private int readTimeout = 10000;

    private int writeTimeout = 10000;

    public void setConnectTimeout(int t) { connectTimeout = t; }

    public void setMaxBytes(long b) { maxBytes = b; }

    public void setHash(String hash) { this.hash = hash;
    }

    // Computed from the key on first use when not set explicitly
    public String getHash() {
        // A hash set to an empty string through setHash is also replaced by the computed value.
        if (TextUtils.isEmpty(hash)) {
            hash = HashUtils.md5(key);
        }
        return hash;
    }

    public void setReadTimeout(int t) { readTimeout = t; }

    public void setToken(String token) { this.token = token; }

    public String getToken() { return token; }

    public void setWriteTimeout(int t) { writeTimeout = t; }

    public long getMaxBytes() { return maxBytes; }

    public int getConnectTimeout() { return connectTimeout; }

    public int getReadTimeout() { return readTimeout; }

    public int getWriteTimeout() { return writeTimeout; }

    public boolean hasSpace() {
        // The check is inclusive, so usedBytes 307200 against the default maxBytes still counts as
        // having space. Setting unlimited ignores both values.
        return unlimited || usedBytes <= maxBytes;
    }
}
