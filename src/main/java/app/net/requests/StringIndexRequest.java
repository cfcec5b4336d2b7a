/*
 * String-typed request built with only its context, so its data stays null.
 */
package app.net.requests;

import api.request.SequenceId;

public class StringIndexRequest extends Request<String> {
    public StringIndexRequest(SequenceId context, String data, int index) {
        super(context);
    }
}
