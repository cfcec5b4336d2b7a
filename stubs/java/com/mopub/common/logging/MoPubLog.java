// Stand-in for the MoPub SDK's log (com.mopub.common.logging is not in the served MoPub 5.17.0 jars):
// keeps the added loggers and hands each logged line to all of them.
package com.mopub.common.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MoPubLog {
    private static final List<MoPubLogger> loggers = new CopyOnWriteArrayList<>();

    public static void addLogger(MoPubLogger logger) {
        if (logger != null && !loggers.contains(logger)) {
            loggers.add(logger);
        }
    }

    public static void log(String className, String methodName, String identifier, String message) {
        for (MoPubLogger logger : loggers) {
            logger.log(className, methodName, identifier, message);
        }
    }
}
