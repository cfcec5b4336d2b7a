/*
 * A mutable set of request settings held in public fields. Each chaining setter assigns one field
 * and returns the same instance, so calls can follow create() in a chain. The constructor is
 * private, so create() is the only way to get an instance from outside. Values are stored as
 * given, with no range checks. timeout, maxFileSize and cacheSize default to -1. setBackupUrls
 * turns a JSON array into a list of strings.
 */
package request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RequestOptions {
    private RequestOptions() {
    }

    public static RequestOptions create() {
        return new RequestOptions();
    }

    public int chunkCount = 1;
    public String url;
    public int maxConnections = 1;
    public int chunkSize = 2;
    public int sampleRate = 5;

    /**
     * Stays null until setBackupUrls receives a non-empty array.
     */
    public List<String> backupUrls;

    public RequestOptions setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestOptions setBackupUrls(JSONArray backupUrlsJson) {
        // A null or empty array leaves backupUrls as it was, including any list set earlier.
        if (backupUrlsJson != null && backupUrlsJson.length() != 0) {
            // A non-empty array replaces any earlier list instead of adding to it.
            backupUrls = new ArrayList<>();
            try {
                for (int i = 0; i < backupUrlsJson.length(); i++) {
                    // Each element is stored as its toString, so a number becomes its text and a
                    // nested object or array becomes JSON text.
                    backupUrls.add(backupUrlsJson.get(i).toString());
                }
            } catch (Exception ignored) {
            }
        }

        return this;
    }

    public RequestOptions setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
        return this;
    }

    public RequestOptions setChunkCount(int chunkCount) {
        this.chunkCount = chunkCount;
        return this;
    }

    public int maxRetries = 2;
    public int retryDelay = 1;
    public int bufferSize = 100;
    public int pauseDelay = 0;
    public int flags = 1;
    public int threadCount = 3;
    public int timeout = -1;
    public int minChunkSize = 1;
    public int connectTimeout = 2;
    public int readTimeout = 1500;
    public int writeTimeout = 2;

    public boolean allowResume = false;

    /**
     * Sets the allowResume field; there is no field named resume.
     */
    public RequestOptions setResume(boolean value){
        allowResume = value;
        return this;
    }

    public RequestOptions setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public RequestOptions setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public RequestOptions setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public RequestOptions setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public RequestOptions setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
        return this;
    }

    public RequestOptions setPauseDelay(int pauseDelay) {
        this.pauseDelay = pauseDelay;
        return this;
    }

    public RequestOptions setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
        return this;
    }

    public RequestOptions setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public RequestOptions setMinChunkSize(int minChunkSize) {
        this.minChunkSize = minChunkSize;
        return this;
    }

    public RequestOptions setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public RequestOptions setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public RequestOptions setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    // Ignores its argument.
    public RequestOptions setLegacyFlag(int flag) {
        return this;
    }

    public int pageSize = 2;

    public RequestOptions setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public RequestOptions setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int maxFileSize = -1;

    public RequestOptions setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }

    public int mode = 0;

    /**
     * The parameter named flag sets mode, not the separate flags field.
     */
    public RequestOptions setMode(int flag) {
        mode = flag;
        return this;
    }

    public int errorLimit = 0;

    public RequestOptions setErrorLimit(int limit) {
        this.errorLimit = limit;
        return this;
    }

    public int cacheSize = -1;


    public RequestOptions setCacheSize(int cacheSize_) {
        cacheSize = cacheSize_;
        return this;
    }
}
