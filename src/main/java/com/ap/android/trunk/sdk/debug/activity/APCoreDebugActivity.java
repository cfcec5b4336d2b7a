/*
 * Builds its screen in code. onCreate makes a padded TextView inside a ScrollView and fills it
 * with the text from describe. describe reads APCore and APBaseAD once, when the activity is
 * created, so the text stays the same while the screen is open. It lists one line per ad type, in
 * the order of AdType.values().
 */
package com.ap.android.trunk.sdk.debug.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ap.android.trunk.sdk.ad.APBaseAD;
import com.ap.android.trunk.sdk.core.APCore;

import java.util.List;

/**
 * The SDK's test screen, opened by the debug broadcast: shows the SDK version, the app and
 * channel ids it runs with, and for each ad kind the platforms the debug settings allow.
 */
public class APCoreDebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // Converts 16 dp to pixels, rounded: a density of 2.0 gives 32 px and a density of 2.625
        // gives 42 px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(describe());
        // The ScrollView lets a long list scroll instead of being cut off at the bottom of the
        // screen.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    private String describe() {
        StringBuilder text = new StringBuilder();
        text.append("SDK version: ").append(APCore.getSdkVersion()).append('\n');
        text.append("appID: ").append(APCore.getAppId()).append('\n');
        text.append("channelID: ").append(APCore.getChannelIdValue()).append("\n\n");
        for (APBaseAD.AdType type : APBaseAD.AdType.values()) {
            // The map is keyed by the type's value. A type with no entry, or with an empty list,
            // is shown as all platforms, and any other list is printed with List.toString.
            List<String> platforms = APBaseAD.debugSupportedPlatforms.get(type.getValue());
            text.append(type.getValue()).append(": ")
                    .append(platforms == null || platforms.isEmpty() ? "all platforms" : platforms.toString())
                    .append('\n');
        }
        return text.toString();
    }
}
