/*
 * Unchecked exception whose message is fixed, so it takes no arguments.
 */
package com.rentania.utils;

public class NotInDebugException extends RuntimeException {
    public NotInDebugException(){
        super("You are not in DEBUG");
    }
}
