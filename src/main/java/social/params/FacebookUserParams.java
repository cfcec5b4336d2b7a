/*
 * Builds request parameters with a preset network value plus optional identifier, user id and src
 * values. Each value is added by a with-method that returns this for chaining.
 */
package social.params;

import app.request.params.BaseRequestParams;

public class FacebookUserParams extends BaseRequestParams {
    public static String identifierKey = "identifier";
    public static String userIdKey = "user_id";
    public static String srcKey = "src";

    public FacebookUserParams() {
        // The key is written as a literal, and this class has no withNetwork to change the value.
        addCustom("network", "facebook");
    }

    public FacebookUserParams withIdentifier(String identifier) {
        addCustom(identifierKey, identifier);
        return this;
    }

    public FacebookUserParams withSrc(String src) {
        addCustom(srcKey, src);
        return this;
    }

    public FacebookUserParams withUserId(String userId) {
        addCustom(userIdKey, userId);
        return this;
    }
}
