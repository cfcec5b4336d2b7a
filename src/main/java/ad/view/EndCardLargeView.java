/*
 * Builds the widest end-card style, with a round icon, a title and an action label filled from
 * AdInfo. getView runs createView before fillViews because fillViews writes into the views that
 * createView looks up. The first root is cached, and later calls return it without refilling.
 */
package ad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ap.android.trunk.sdk.ad.api.AdInfo;
import com.ap.android.trunk.sdk.ad.widget.RoundImageView;
import com.ap.android.trunk.sdk.core.utils.IdentifierGetter;

public class EndCardLargeView {
    private AdInfo adInfo;
    private RoundImageView appIconView;
    private TextView appTitleView;
    private TextView actionButton;
    private Context context;
    private View rootView;

    public EndCardLargeView(Context context, AdInfo adInfo) {
        this.adInfo = adInfo;
        this.context = context;
    }

    private void fillViews() {

        // The icon is set only when getIconBitmap() returns non-null. Otherwise the image from the layout
        // stays.
        if (adInfo.getIconBitmap() != null) {
            appIconView.setImageBitmap(adInfo.getIconBitmap());
        }

        appTitleView.setText(adInfo.getTitle());
        actionButton.setText(adInfo.getActionText());
    }

    private View createView(ViewGroup parent) {

        // attachToRoot is false, so EndCardContainer adds this view to its style slot itself.
        View root = LayoutInflater.from(context).inflate(
                IdentifierGetter.getLayoutIdentifier(context, "ap_ad_native_endcard_more_than_180"),
                parent,
                false
        );

        appIconView = (RoundImageView) root.findViewById(
                IdentifierGetter.getIDIdentifier(context, "ap_ad_native_end_card_app_icon_view")
        );
        // Renders the icon as a circle instead of a rounded rectangle.
        appIconView.setCircle(true);

        appTitleView = (TextView) root.findViewById(
                IdentifierGetter.getIDIdentifier(context, "ap_ad_native_end_card_app_title_view")
        );
        actionButton = (TextView) root.findViewById(
                IdentifierGetter.getIDIdentifier(context, "ap_ad_native_end_card_action_btn")
        );

        return root;
    }

    public View getView(ViewGroup mNativeAdContainer) {

        // Built and filled only once; a later getView returns the same view even when given
        // another container.
        if (rootView == null) {
            rootView = createView(mNativeAdContainer);
            fillViews();
        }

        return rootView;
    }
}
