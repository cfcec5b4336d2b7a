/*
 * Request whose payload is a list of ApiResponse values, paired with the ServerCommand it was
 * built with, which getSource returns unchanged.
 */
package app.net.requests;

import api.request.SequenceId;
import api.request.ServerCommand;
import java.util.List;
import response.ApiResponse;

public class ContactListRequest extends Request<List<ApiResponse>> {
    private ServerCommand source;

    public ContactListRequest(SequenceId context, List<ApiResponse> data, ServerCommand source) {
        super(context, data);
        this.source = source;
    }

    public ServerCommand getSource() {
        return source;
    }

}
