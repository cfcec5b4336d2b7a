/*
 * String-payload request that also stores a separate token string, which getToken returns
 * independently of the payload.
 */
package app.net.requests;

import api.request.SequenceId;

public class TokenRequest extends Request<String> {
    private String token;

    public TokenRequest(SequenceId context, String data, String token, Boolean flag) {
        super(context, data);
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
