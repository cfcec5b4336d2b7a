/*
 * Three levels in the order info, warning, error, so the ordinal rises with severity.
 */
package com.evrito.deviceid.logging

/**
 * Level of a message passed to [ILogHandler]: info, warning or error
 */
public enum class MessageType {
    I, W, E
}
