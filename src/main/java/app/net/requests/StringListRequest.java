/*
 * Request carrying a list of strings as its payload, stored exactly as given.
 */
package app.net.requests;

import api.request.SequenceId;
import java.util.List;

public class StringListRequest extends Request<List<String>> {
    public StringListRequest(SequenceId context, List<String> data) {
        super(context, data);
    }
}
