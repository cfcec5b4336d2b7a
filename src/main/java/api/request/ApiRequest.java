/*
 * Holds one server command's source id, command type and three parameter maps, along with the
 * Retrofit call and the response handler that are attached later through setCall and setListener.
 */
package api.request;

import app.request.handlers.BaseRequestHandler;

import java.util.HashMap;

import retrofit2.Call;

/**
 * A single API call: its source, command, parameters, the prepared call and
 * the handler that parses the response.
 */
public class ApiRequest {
    public SequenceId source;
    public ServerCommand type;

    public HashMap<String, Object> getParams;
    public HashMap<String, Object> postParams;
    public HashMap<String, Object> customParams;

    /**
     * runApiRequest parses through this listener whenever a call is set, so the call and the
     * listener must be set together.
     */
    BaseRequestHandler listener = null;
    Call call = null;

    public <T> ApiRequest(SequenceId source, ServerCommand type,
                          HashMap<String, Object> getParams,
                          HashMap<String, Object> postParams, HashMap<String, Object> customParams) {
        this.source = source;
        this.type = type;
        // A null map becomes a new empty map, so the three params fields are never null after
        // construction, even when the caller passed none.
        this.getParams = getParams == null ? new HashMap<>() : getParams;
        this.postParams = postParams == null ? new HashMap<>() : postParams;
        this.customParams = customParams == null ? new HashMap<>() : customParams;
    }

    public void setListener(BaseRequestHandler listener) {
        this.listener = listener;
    }

    public Call getCall() {
        return call;
    }

    public BaseRequestHandler getListener() {
        return listener;
    }

    public <T> void setCall(Call<T> call) {
        this.call = call;
    }
}
