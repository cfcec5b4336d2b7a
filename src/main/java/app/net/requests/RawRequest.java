/*
 * Raw-typed request built from a SequenceId alone, with no payload set.
 */
package app.net.requests;

import api.request.SequenceId;

public class RawRequest extends Request {
    public RawRequest(SequenceId context) {
        super(context);
    }
}
