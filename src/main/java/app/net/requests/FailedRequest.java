/*
 * Raw-typed request that keeps only its SequenceId context, with data left null.
 */
package app.net.requests;

import api.request.SequenceId;
import api.request.ServerCommand;

public class FailedRequest extends Request {

    public FailedRequest(SequenceId context, ServerCommand source, int errorType, String message) {
        super(context);
    }
}
