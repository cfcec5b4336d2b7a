package app.net.requests;

import api.request.SequenceId;
import com.rentania.mpuzzle.android.api.model.legacy.configs.Settings;

/**
 * Carries a Settings config object as its payload.
 */
public class ConfigRequest extends Request<Settings> {
    public ConfigRequest(SequenceId context, Settings data) {
        super(context, data);
    }
}
