/*
 * Keeps the carousel's fixed layout numbers in one place, so the renderer, the cards and their
 * overlays agree on them. Nothing here changes at run time: every getter returns a constant or a
 * value computed from the three private constants. Changing CARD_HALF_HEIGHT therefore moves a
 * card's edges, its square half-width and its reflection height together. Changing CARD_STEP moves
 * the card spacing, the margin kept ready past the view and the degrees per unit of the circular
 * layout.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

/**
 * Geometry of the 3D puzzle carousel, in world units unless said otherwise. A card is one unit
 * high (from getLeftBound at its bottom to getRightBound at its top) and as wide as its image's
 * aspect ratio; cards sit getQuarterSpacing apart along the scroll axis. The camera sees from
 * getNegativeSpacing to getHalfSpacing vertically.
 */
public final class CarouselConfig {

    /** Card badges and glows: x offsets from the card centre. */
    public static final float scaleSmall = 0.0F;
    /**
     * The side glows sit a quarter unit left and right of the centre, which is half of a square
     * card's half-width.
     */
    public static final float scaleMid = -0.25F;
    public static final float scaleLarge = 0.25F;
    /** Height of the glows above the card centre. */
    public static final float baseOffset = 0.3F;
    /** Depth just in front of the card, so overlays are not hidden by it. */
    public static final float dragFactor = 0.01F;
    /** Depth just behind the card. */
    public static final float flingFactor = -0.01F;
    /** Position of the pressed badge on the card: right and up from its centre. */
    public static final float offsetStart = 0.35F;
    /**
     * Used with offsetStart as the badge centre's y offset; the renderer's tap test projects a
     * small rectangle around this point to find the badge.
     */
    public static final float depthScale = 0.35F;

    /**
     * A card spans -0.5 to 0.5 vertically, so it fills half of the view's two-unit height.
     */
    private static final float CARD_HALF_HEIGHT = 0.5F;
    /**
     * With a step of 1.2, two neighbouring square cards, each 1.0 wide, leave a gap of 0.2 between
     * them.
     */
    private static final float CARD_STEP = 1.2F;
    /**
     * Half of the camera's vertical span, so the view covers -1 to 1.
     */
    private static final float VIEW_HALF_HEIGHT = 1.0F;

    /**
     * Not instantiable: every member is static.
     */
    private CarouselConfig() {
    }

    /** Bottom edge of a card. */
    public static float getLeftBound() {
        return -CARD_HALF_HEIGHT;
    }

    /** Top edge of a card. */
    public static float getRightBound() {
        return CARD_HALF_HEIGHT;
    }

    /** Half the width of a square card; wider cards multiply it by their aspect ratio. */
    public static float getHalfItemSpacing() {
        return CARD_HALF_HEIGHT;
    }

    /** Height of the mirrored reflection under a card, and the half-width of a card's frame. */
    public static float getSpacingScale() {
        return CARD_HALF_HEIGHT;
    }

    /** Distance between the centres of two neighbouring cards. */
    public static float getQuarterSpacing() {
        return CARD_STEP;
    }

    /** How far past the visible edges cards are still kept ready: two cards. */
    public static float getDoubleSpacing() {
        return 2 * CARD_STEP;
    }

    /** Top of the camera's view. */
    public static float getHalfSpacing() {
        return VIEW_HALF_HEIGHT;
    }

    /** Bottom of the camera's view. */
    public static float getNegativeSpacing() {
        return -VIEW_HALF_HEIGHT;
    }

    /** Vertical shift of every card from the view's centre. */
    public static float getDragThreshold() {
        return 0.0F;
    }

    /** Degrees per second a card turns toward its target angle. */
    public static float getScrollSpeed() {
        return 180.0F;
    }

    /** Number of cards the circular carousel shows at once. */
    public static int getVisibleCount() {
        return 7;
    }

    /** Radius of the circular carousel. */
    public static float getAngleLimit() {
        return 3.0F;
    }

    /** Degrees of the circle per unit of scroll position. */
    public static float getDepthFactor() {
        // Example: 360 / (7 * 1.2 * 2) = 360 / 16.8, about 21.43 degrees per unit, so one card
        // step turns the circle about 25.7 degrees and fourteen steps go once around.
        return 360.0F / (getVisibleCount() * CARD_STEP * 2);
    }

    /** Width and height in pixels of the bitmaps drawn for cards. */
    public static int getTextureSize() {
        return 512;
    }

    /**
     * Equal to the card texture size.
     */
    public static int getPreviewWidth() {
        return 512;
    }

    /** Text size in pixels of the countdown drawn on a waiting card. */
    public static int getSpacing() {
        return 192;
    }
}
