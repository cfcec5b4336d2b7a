/*
 * Request holding a single String payload alongside its SequenceId context.
 */
package app.net.requests;

import api.request.SequenceId;

public class StringRequest extends Request<String> {
    public StringRequest(SequenceId context, String data) {
        super(context, data);
    }
}
