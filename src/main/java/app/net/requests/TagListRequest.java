/*
 * Request carrying a list of strings as its payload, passed unchanged to the parent.
 */
package app.net.requests;

import api.request.SequenceId;
import java.util.List;

public class TagListRequest extends Request<List<String>> {
    public TagListRequest(SequenceId context, List<String> data) {
        super(context, data);
    }
}
