/*
 * Request that keeps its Behaviours in a separate item field, leaving the inherited data null, so
 * getData returns null until setData is called.
 */
package app.net.requests;

import api.request.SequenceId;
import app.config.model.Behaviours;

public class ItemRequest extends Request<Behaviours> {

    private Behaviours item;

    public ItemRequest(SequenceId context, Behaviours item) {
        super(context);
        this.item = item;
    }

    public Behaviours getItem() {
        return item;
    }
}
