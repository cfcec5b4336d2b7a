package com.evrito.deviceid.logging

/**
 * Implement this interface if you want to be notified about all events
 */
public interface ILogHandler {

    /**
     * Will be called every time a new log is produced
     */
    public fun onLog(tag: String, message: String, type: MessageType)
}
