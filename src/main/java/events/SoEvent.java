/*
 * Its data is a Request of any result type, passed through unchanged from the constructor.
 */
package events;

import app.net.requests.Request;

/**
 * A social request that went through; its data is the request holding the server's answer.
 */
public class SoEvent extends BaseEvent<Request<?>> {

    public SoEvent(Request<?> request) {
        super(request);
    }
}
