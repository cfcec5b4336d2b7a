/*
 * Holds the reward configuration, loader type, load-state object and listener given at
 * construction, then combines them with a MopubAdApi to build an AdLoaderPresenter exposed as an
 * AdLoaderContract.
 */
package di.adloader;

import app.ads.mopub.MopubAdApi;
import reward.RewardInfo;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.AdLoaderContract;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.AdLoaderPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.AdsLoadState;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader;

public class AdLoaderModule {
    private final DialogAdLoader.AdLoaderListener callback;
    private final AdsLoadState adLoaderProvider;
    private final RewardInfo config;
    private final int adLoaderType;

    public AdLoaderModule(RewardInfo config, int type, AdsLoadState provider, DialogAdLoader.AdLoaderListener callback) {
        this.config = config;
        this.adLoaderType = type;
        this.adLoaderProvider = provider;
        this.callback = callback;
    }

    /**
     * Each call builds a new presenter, but every presenter from one module gets the same
     * listener, config and state references.
     */
    public AdLoaderContract createAdLoader(MopubAdApi mopubAdApi) {
        return new AdLoaderPresenter(mopubAdApi, callback, config, adLoaderType, adLoaderProvider);
    }
}
