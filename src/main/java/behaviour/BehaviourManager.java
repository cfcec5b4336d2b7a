package behaviour;

import androidx.annotation.Nullable;

import api.request.RequestManager;
import api.request.ResponseCallback;
import api.request.ServerCommand;
import app.config.model.Behaviours;
import app.config.model.ConfigVariant;
import app.net.requests.ItemRequest;
import app.net.requests.Request;
import app.request.params.BaseRequestParams;

/**
 * Holds the behaviour flags the server sends (GET_BEHAVIORS). Until they arrive, nothing is
 * locked.
 */
public class BehaviourManager {

    public interface Listener {
        void onBehavioursLoaded(Behaviours behaviors);

        void onBehavioursError();
    }

    private static BehaviourManager instance;

    @Nullable
    private volatile Behaviours behaviours;

    public static synchronized BehaviourManager getInstance() {
        if (instance == null) {
            instance = new BehaviourManager();
        }
        return instance;
    }

    /**
     * Asks the server for the current behaviours; the listener hears the result.
     */
    public void requestBehaviours(final Listener listener) {
        RequestManager.getInstance().enqueue(ServerCommand.GET_BEHAVIORS, new BaseRequestParams().toBundle(),
                new ResponseCallback() {
                    @Override
                    public void onFailure(Request request) {
                        if (request instanceof ItemRequest && ((ItemRequest) request).getItem() != null) {
                            Behaviours loaded = ((ItemRequest) request).getItem();
                            behaviours = loaded;
                            listener.onBehavioursLoaded(loaded);
                        } else {
                            listener.onBehavioursError();
                        }
                    }

                    @Override
                    public void onSuccess(Request request) {
                        listener.onBehavioursError();
                    }
                });
    }

    @Nullable
    public Behaviours getBehaviours() {
        return behaviours;
    }

    /**
     * Whether past daily puzzles are locked: the server sent a LockDailyPuzzles variant other than
     * "off".
     */
    public boolean getBehaviour() {
        Behaviours current = behaviours;
        if (current == null) {
            return false;
        }
        ConfigVariant lock = current.getLockDailyPuzzles();
        return lock != null && lock.variant != null && !lock.variant.isEmpty() && !"off".equals(lock.variant);
    }
}
