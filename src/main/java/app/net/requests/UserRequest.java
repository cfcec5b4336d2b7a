/*
 * Request whose String payload is the text read from an ArgsApiResponse; a null response throws
 * NullPointerException.
 */
package app.net.requests;

import api.request.SequenceId;
import api.request.ServerCommand;
import response.ArgsApiResponse;

public class UserRequest extends Request<String> {
    public UserRequest(SequenceId context, ArgsApiResponse arg, ServerCommand command) {
        super(context, arg.getText());
    }
}
