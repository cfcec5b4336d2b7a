// Stand-in for the MoPub SDK's logging interface (com.mopub.common.logging is not in the served MoPub 5.17.0 jars).
package com.mopub.common.logging;

public interface MoPubLogger {
    void log(String className, String methodName, String identifier, String message);
}
