/*
 * Kinds of layout node; LayoutNode uses DEFAULT unless told otherwise.
 */
package layout;

public enum NodeType {
    SCREAN, GROUP, DEFAULT, SPRITE, BUTTON, TEXT,
    REPEATED_SPRITE_Y, RECTANGLE, BORDER
}
