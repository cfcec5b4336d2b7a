/*
 * Request carrying a Long payload; a null argument is stored as given.
 */
package app.net.requests;

import api.request.SequenceId;

public class LongRequest extends Request<Long> {
    public LongRequest(SequenceId context, Long data) {
        super(context, data);
    }
}
