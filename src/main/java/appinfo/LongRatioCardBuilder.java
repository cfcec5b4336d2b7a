package appinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ap.android.trunk.sdk.ad.api.AdInfo;

/**
 * The long-band app info of LongRatioViewBuilder, on a white card.
 */
public class LongRatioCardBuilder extends LongRatioViewBuilder {

    public LongRatioCardBuilder(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    public View build(ViewGroup parent) {
        return wrapInCard(super.build(parent));
    }
}
