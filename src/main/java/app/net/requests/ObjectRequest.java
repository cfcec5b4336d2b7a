/*
 * Request whose payload may be any object, stored exactly as passed.
 */
package app.net.requests;

import api.request.SequenceId;

public class ObjectRequest extends Request<Object> {
    public ObjectRequest(SequenceId context, Object obj) {
        super(context, obj);
    }
}
