/*
 * Inflates the end-card layout once per instance, paints its screenshot area with the ad's
 * end-card bitmap, and adds one style view into the style slot. getView stores the width, then on
 * the first call only runs createView and then setupContent, which needs the two slots that
 * createView looks up. Later calls return the cached root and ignore any new width.
 */
package ad.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.util.SizeUtils;

import com.ap.android.trunk.sdk.ad.api.AdInfo;
import com.ap.android.trunk.sdk.core.utils.IdentifierGetter;

/**
 * Builds the end card: a screenshot background from getEndCardBitmap() plus one of three styles, chosen by
 * container width.
 */
public class EndCardContainer {

    private ViewGroup screenshotsView;
    private ViewGroup styleContainer;
    private AdInfo adInfo;
    private int screenWidth;
    private View rootView;
    private Context context;

    public EndCardContainer(Context context, AdInfo adInfo) {
        this.adInfo = adInfo;
        this.context = context;
    }

    private View createView(ViewGroup parent) {

        // The parent supplies layout parameters, but attachToRoot is false, so the caller must add
        // the returned view itself.
        View root = LayoutInflater.from(context).inflate(
                IdentifierGetter.getLayoutIdentifier(context, "ap_ad_native_endcard"),
                parent,
                false
        );

        this.screenshotsView = (ViewGroup) root.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_ad_native_end_card_screenshots_view"));
        this.styleContainer = (ViewGroup) root.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_ad_native_end_card_style"));

        return root;
    }

    private void setupContent() {

        // The width is converted in place through SizeUtils.pxToDp, so the 80 and 180 thresholds
        // below compare against the converted value, not the raw pixels.
        screenWidth = SizeUtils.pxToDp(context, screenWidth);

        screenshotsView.setBackground(new BitmapDrawable(adInfo.getEndCardBitmap()));

        View view = null;
        // The three ranges cover every int, so view is always set: a converted width of 79 picks
        // small, 80 and 179 pick medium, and 180 picks large.
        if (screenWidth < 80) {
            view = new EndCardSmallView(context, adInfo).getView(styleContainer);
        } else if (screenWidth >= 80 && screenWidth < 180) {
            view = new EndCardMediumView(context, adInfo).getView(styleContainer);
        } else if (screenWidth >= 180) {
            view = new EndCardLargeView(context, adInfo).getView(styleContainer);
        }

        styleContainer.addView(view);
    }

    /**
     * @param parent      :endcard 父容器
     * @param screenWidth :容器宽度，单位px
     */
    public View getView(ViewGroup parent, int screenWidth) {
        this.screenWidth = screenWidth;
        // Only the first call builds, so a width passed on a later call has no effect on the
        // chosen style.
        if (rootView == null) {
            rootView = createView(parent);
            setupContent();
        }

        return rootView;
    }

}
