/*
 * Builds the narrowest end-card style, which shows only the action label from AdInfo. getView
 * inflates once, fills the label, and returns the cached root on every later call.
 */
package ad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ap.android.trunk.sdk.ad.api.AdInfo;
import com.ap.android.trunk.sdk.core.utils.IdentifierGetter;

public class EndCardSmallView {

    private AdInfo adInfo;
    private TextView actionButton;
    private Context context;
    private View rootView;

    public EndCardSmallView(Context context, AdInfo adInfo) {
        this.adInfo = adInfo;
        this.context = context;
    }

    /**
     * Only the action text is shown, because this layout has no title or icon view.
     */
    private void fillActionButton() {
        actionButton.setText(adInfo.getActionText());
    }

    private View createView(ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(
                IdentifierGetter.getLayoutIdentifier(context, "ap_ad_native_endcard_less_than_80"),
                parent,
                false
        );

        actionButton = (TextView) root.findViewById(
                IdentifierGetter.getIDIdentifier(context, "ap_ad_native_end_card_action_btn")
        );

        return root;
    }

    public View getView(ViewGroup mNativeAdContainer) {

        // The label is filled only on the first build, so later changes to AdInfo are not
        // reflected.
        if (rootView == null) {
            rootView = createView(mNativeAdContainer);
            fillActionButton();
        }

        return rootView;
    }

}
