package appinfo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ap.android.trunk.sdk.ad.api.AdInfo;

/**
 * App info for a wide ad image that leaves a tall band: a large icon centred over the name,
 * three lines of description, the rating and a wide button.
 */
public class LongRatioViewBuilder extends AppInfoViewBuilder {

    public LongRatioViewBuilder(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    public View build(ViewGroup parent) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setPadding(dp(24), dp(16), dp(24), dp(16));
        column.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        column.addView(createIconView(72), new LinearLayout.LayoutParams(dp(72), dp(72)));
        View title = createTitleView(18);
        title.setPadding(0, dp(10), 0, dp(4));
        column.addView(title);
        TextView description = createDescriptionView(3);
        if (description != null) {
            description.setGravity(Gravity.CENTER);
            column.addView(description);
        }
        addIfPresent(column, createRatingView());

        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = dp(16);
        column.addView(createActionView(), actionParams);
        return column;
    }
}
