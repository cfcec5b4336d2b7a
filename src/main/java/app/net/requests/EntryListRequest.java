/*
 * Request carrying a list of StoreItem values as its payload, handed unchanged to the parent
 * constructor.
 */
package app.net.requests;

import api.request.SequenceId;
import app.api.model.StoreItem;
import java.util.List;

public class EntryListRequest extends Request<List<StoreItem>> {
    public EntryListRequest(SequenceId context, List<StoreItem> data) {
        super(context, data);
    }
}
