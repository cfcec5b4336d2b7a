/*
 * Request carrying a list of arbitrary objects as its payload, stored as given.
 */
package app.net.requests;

import api.request.SequenceId;
import java.util.List;

public class ObjectListRequest extends Request<List<Object>> {

    public ObjectListRequest(SequenceId context, List<Object> list) {
        super(context, list);
    }
}
