package params;

import app.request.params.BaseRequestParams;

/**
 * Request parameters holding one gaid query value, set at construction.
 */
public class GaidParams extends BaseRequestParams {

    public GaidParams(String gaid) {
        addGet("gaid", gaid);
    }
}
