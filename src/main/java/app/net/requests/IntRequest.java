/*
 * Request that autoboxes a primitive int into its Integer payload.
 */
package app.net.requests;

import api.request.SequenceId;

public class IntRequest extends Request<Integer> {
    public IntRequest(SequenceId context, int data) {
        super(context, data);
    }
}
