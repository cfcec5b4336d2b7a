/*
 * Subclass of ContactListRequest that adds no state, passing its list payload and ServerCommand
 * straight to the parent constructor.
 */
package app.net.requests;

import api.request.SequenceId;
import api.request.ServerCommand;
import java.util.List;
import response.ApiResponse;

public class ContactSourceRequest extends ContactListRequest {
    public ContactSourceRequest(SequenceId context, List<ApiResponse> data, ServerCommand source) {
        super(context, data, source);
    }
}
