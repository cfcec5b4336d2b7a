/*
 * Assigns each attribute name a fixed int identifier as a public static final compile-time
 * constant. The class holds no state and no logic, and callers read the fields statically. Values
 * rise in the same order as the alphabetical names, from 2130968623 to 2130969702. All of them lie
 * below every id in R$color, so no value here repeats one from the sibling tables.
 */
package game.scene;

public final class R$attr {
    /**
     * Each initializer is a constant expression, so the compiler copies the number into every
     * class that reads the field. A changed value only takes effect once those classes are
     * recompiled.
     */
    public static final int alpha = 2130968623;
    public static final int coordinatorLayoutStyle = 2130968863;
    public static final int font = 2130969018;
    /**
     * fontName to fontWeight sit on the consecutive values 2130969020 to 2130969029, ten names in
     * a row.
     */
    public static final int fontName = 2130969020;
    public static final int fontProviderAuthority = 2130969021;
    public static final int fontProviderCerts = 2130969022;
    public static final int fontProviderFetchStrategy = 2130969023;
    public static final int fontProviderFetchTimeout = 2130969024;
    public static final int fontProviderPackage = 2130969025;
    public static final int fontProviderQuery = 2130969026;
    public static final int fontStyle = 2130969027;
    public static final int fontVariationSettings = 2130969028;
    public static final int fontWeight = 2130969029;
    public static final int keylines = 2130969152;
    public static final int layout_anchor = 2130969166;
    public static final int layout_anchorGravity = 2130969167;
    public static final int layout_behavior = 2130969169;
    public static final int layout_dodgeInsetEdges = 2130969218;
    public static final int layout_insetEdge = 2130969229;
    public static final int layout_keyline = 2130969230;
    public static final int rotation = 2130969439;
    public static final int statusBarBackground = 2130969538;
    public static final int ttcIndex = 2130969702;

    /**
     * The only constructor is private, so no instance can be made.
     */
    private R$attr() {
    }
}
