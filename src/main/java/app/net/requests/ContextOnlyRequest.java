/*
 * Raw-typed request holding only a SequenceId context, with its data left null.
 */
package app.net.requests;

import api.request.SequenceId;

public class ContextOnlyRequest extends Request {
    public ContextOnlyRequest(SequenceId context) {
        super(context);
    }
}
