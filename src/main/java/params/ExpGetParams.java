/*
 * Request parameters for the experience fetch; withDifficulty returns the same object, so calls
 * chain.
 */
package params;

import app.request.params.BaseRequestParams;

/**
 * Parameters of the request for the player's experience from the server; the difficulty goes
 * into the GET query under the same key as in the experience sync.
 */
public class ExpGetParams extends BaseRequestParams {

    public ExpGetParams withDifficulty(int maxDifficulty) {
        addGet("max_difficulty", maxDifficulty);
        return this;
    }
}
