/*
 * Attaches the list of message ids as a custom entry rather than as a GET or POST field.
 */
package app.request.params;

import java.util.List;

public class MessageIdsParams extends BaseRequestParams {

    public MessageIdsParams withMsgIds(List<String> msgIds) {
        addCustom("msg_ids", msgIds);
        return this;
    }
}
