package app.net.requests;

import api.request.SequenceId;
import com.rentania.mpuzzle.android.api.model.legacy.configs.Settings2;

/**
 * Carries a Settings2 config object as its payload.
 */
public class ConfigRequest extends Request<Settings2> {
    public ConfigRequest(SequenceId context, Settings2 data) {
        super(context, data);
    }
}
