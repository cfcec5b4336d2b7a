/*
 * Wraps a failure message as the String data of a BaseEvent.
 */
package events;

/**
 * A failed request; its data is the error message.
 */
public class ErrorEvent extends BaseEvent<String> {

    public ErrorEvent(String message) {
        super(message);
    }
}
