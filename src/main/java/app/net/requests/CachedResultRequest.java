/*
 * Wraps an ApiRequest payload for one-time retrieval: takeResult returns the stored value and then
 * sets it to null, so a second call returns null.
 */
package app.net.requests;

import api.request.ApiRequest;
import api.request.SequenceId;

public class CachedResultRequest extends Request<ApiRequest> {

    public CachedResultRequest(SequenceId context, ApiRequest data) {
        super(context, data);
    }

    public ApiRequest takeResult() {
        ApiRequest result = getData();
        setData(null);
        return result;
    }
}
