/*
 * Request whose payload is the list that getItems2 returns from the given ListResponse; a null
 * ListResponse throws NullPointerException before the parent constructor runs.
 */
package app.net.requests;

import api.request.SequenceId;
import api.request.ServerCommand;
import java.util.List;
import models.ApiResponse;
import response.ListResponse;

public class EntryInfoListRequest extends Request<List<ApiResponse>> {


    public EntryInfoListRequest(SequenceId context, ListResponse data, ServerCommand source) {
        super(context, data.getItems2());
    }
}
