/*
 * Defines the fixed set of background themes. Each has a numeric index that names its image and
 * preview assets, a container tint and a VIP flag. Themes are looked up by a lowercase id, and
 * unknown ids fall back to DEFAULT.
 */
package app.background;

import android.net.Uri;

import org.andengine.util.color.Color;

public enum BackgroundTheme implements BackgroundItem {
    MAGIC(1, new Color(0.043137254901960784f, 0.1254901960784314f, 0.20392156862745098f)),
    GREEN(2, new Color(0.00784313725490196f, 0.20392156862745098f, 0.06666666666666667f)),
    BLUE(3, new Color(0.27450980392156865f, 0.49019607843137253f, 0.7803921568627451f)),
    /**
     * Entries passing true as the third argument are VIP; the rest use the two-argument
     * constructor, which passes false.
     */
    LINEN(4, new Color(0.7647058823529411f, 0.6980392156862745f, 0.6470588235294118f), true),
    MILK(5, new Color(0.8313725490196079f, 0.6196078431372549f, 0.3803921568627451f)),
    YELLOW(6, new Color(0.8509803921568627f, 0.8f, 0.6941176470588235f)),
    LIGHTPINK(7, new Color(0.8705882352941177f, 0.803921568627451f, 0.7843137254901961f), true),
    BEIGE(8, new Color(0.8549019607843137f, 0.8352941176470589f, 0.788235294117647f), true),
    YELLOW_2(9, new Color(0.9333333333333333f, 0.8666666666666667f, 0.7725490196078432f)),
    LINES(10, new Color(0.9215686274509803f, 0.9176470588235294f, 0.9372549019607843f)),
    GRANITE(11, new Color(0.9568627450980393f, 0.9568627450980393f, 0.9607843137254902f), true),
    WHITE(12, new Color(0.8980392156862745f, 0.9176470588235294f, 0.9137254901960784f)),
    WHITEWOOD(13, new Color(0.9058823529411765f, 0.8941176470588236f, 0.8941176470588236f), true),
    LIGHTGREEN(14, new Color(0.7450980392156863f, 0.8039215686274509f, 0.7843137254901961f), true),
    GRAY(15, new Color(0.8509803921568627f, 0.8470588235294118f, 0.8666666666666667f)),
    LIGHTBLUE(16, new Color(0.7215686274509804f, 0.8f, 0.8313725490196079f), true),
    PAPER(17, new Color(0.4745098039215686f, 0.6196078431372549f, 0.7372549019607844f), true),
    STONE(18, new Color(0.34901960784313724f, 0.3843137254901961f, 0.4117647058823529f)),
    VINTAGE(19, new Color(0.1882352941176471f, 0.07450980392156863f, 0.12156862745098039f), true),
    DEFAULT(20, new Color(0.13725490196078433f, 0.12549019607843137f, 0.20784313725490197f));

    private final String FOLDER = "bg/";
    private final Color mContainerColor;
    private final int mBgIndex;
    private final boolean mIsVip;

    BackgroundTheme(int bgIndex, Color containerColor) {
        this(bgIndex, containerColor, false);
    }
    BackgroundTheme(int bgIndex, Color containerColor, boolean isVIP ) {
        mBgIndex = bgIndex;
        mContainerColor = containerColor;
        mIsVip = isVIP;
    }

    /**
     * Scans every constant comparing its lowercase name with s, so "yellow_2" yields YELLOW_2; a
     * non-matching or null s returns DEFAULT, since equals with null is false.
     */
    public static BackgroundTheme fromId(String s) {
        for (BackgroundTheme bg : BackgroundTheme.values()) {
            if (bg.getId().equals(s)) {
                return bg;
            }
        }

        return BackgroundTheme.DEFAULT;
    }

    @Override
    public String getPreviewName() {
        // Built from the index, not the name: BLUE (3) gives "3_preview".
        return mBgIndex +"_preview";
    }

    @Override
    public Color getContainerColor() {
        return mContainerColor;
    }

    @Override
    public boolean isVip() {
        return mIsVip;
    }

    @Override
    public Uri getBackground() {
        // A relative asset path built from the index, e.g. PAPER (17) gives "bg/17.jpg".
        return Uri.parse("bg/" + mBgIndex + ".jpg");
    }

    @Override
    public String getId() {
        // The lowercased constant name, which fromId matches against, so renaming a constant
        // changes its id.
        return name().toLowerCase();
    }
}
