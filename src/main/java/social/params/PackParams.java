/*
 * Request parameters whose type starts as "pack". withCode adds a code, and a later withType call
 * writes to the same type key.
 */
package social.params;

import app.request.params.BaseRequestParams;

public class PackParams extends BaseRequestParams {
    public static String codeKey = "code";
    public static String typeKey = "type";

    public PackParams() {
        withType("pack");
    }

    public PackParams withCode(String code) {
        addCustom(codeKey, code);
        return this;
    }

    public PackParams withType(String type) {
        addCustom(typeKey, type);
        return this;
    }
}
