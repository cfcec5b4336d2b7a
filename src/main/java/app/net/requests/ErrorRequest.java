/*
 * Request describing a server error: the message becomes the inherited String payload, while the
 * ServerCommand error type and the integer code are kept in their own fields.
 */
package app.net.requests;

import api.request.SequenceId;
import api.request.ServerCommand;

public class ErrorRequest extends Request<String> {
    private ServerCommand errorType;
    private int errorCode;

    public ErrorRequest(SequenceId context, ServerCommand errorType, int errorCode, String message) {
        super(context, message);
        this.errorType = errorType;
        this.errorCode = errorCode;

    }

    public ServerCommand getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        // The message is read from the inherited data field, so a later setData call changes what
        // this prints.
        return "Request error type = " + errorType + ", errorCode = " + errorCode + ", errorMessage = " + data;
    }
}
