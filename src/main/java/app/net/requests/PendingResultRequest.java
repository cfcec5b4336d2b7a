/*
 * Holds an ApiRequest payload for one-time retrieval: takeResult returns the stored value and
 * resets it to null, so a second call returns null.
 */
package app.net.requests;

import api.request.ApiRequest;
import api.request.SequenceId;

public class PendingResultRequest extends Request<ApiRequest> {
    public PendingResultRequest(SequenceId context, ApiRequest data) {
        super(context, data);
    }

    public ApiRequest takeResult() {
        ApiRequest result = getData();
        setData(null);
        return result;
    }
}
