/*
 * Builds the middle end-card style, with a title and an action label taken from AdInfo and no
 * icon. getView inflates first, then fills, and caches the root for later calls.
 */
package ad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ap.android.trunk.sdk.ad.api.AdInfo;
import com.ap.android.trunk.sdk.core.utils.IdentifierGetter;

public class EndCardMediumView {
    private AdInfo adInfo;
    private TextView appTitleView;
    private TextView actionButton;
    private View rootView;
    private Context context;

    public EndCardMediumView(Context context, AdInfo adInfo) {
        this.adInfo = adInfo;
        this.context = context;
    }

    /**
     * The title and action text are both set unconditionally, unlike the icon in the large style.
     */
    private void fillViews() {
        appTitleView.setText(adInfo.getTitle());
        actionButton.setText(adInfo.getActionText());
    }

    private View createView(ViewGroup parent) {

        View root = LayoutInflater.from(context).inflate(
                IdentifierGetter.getLayoutIdentifier(context, "ap_ad_native_endcard_more_than_80_or_less_than180"),
                parent,
                false
        );

        appTitleView = (TextView) root.findViewById(
                IdentifierGetter.getIDIdentifier(context, "ap_ad_native_end_card_app_title_view")
        );
        actionButton = (TextView) root.findViewById(
                IdentifierGetter.getIDIdentifier(context, "ap_ad_native_end_card_action_btn")
        );

        return root;
    }

    public View getView(ViewGroup mNativeAdContainer) {

        if (rootView == null) {
            // fillViews must follow createView, because the two TextView fields are null until
            // createView runs.
            rootView = createView(mNativeAdContainer);
            fillViews();
        }

        return rootView;
    }
}
