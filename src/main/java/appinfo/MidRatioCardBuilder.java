package appinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ap.android.trunk.sdk.ad.api.AdInfo;

/**
 * The mid-band app info of MidRatioViewBuilder, on a white card.
 */
public class MidRatioCardBuilder extends MidRatioViewBuilder {

    public MidRatioCardBuilder(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    public View build(ViewGroup parent) {
        return wrapInCard(super.build(parent));
    }
}
