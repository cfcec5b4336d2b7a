/*
 * Request carrying a single String payload, passed unchanged to the parent constructor.
 */
package app.net.requests;

import api.request.SequenceId;

public class NameRequest extends Request<String> {
    public NameRequest(SequenceId context, String data) {
        super(context, data);
    }
}
