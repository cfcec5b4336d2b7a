/*
 * Holds a fixed pair of image names, set once in the constructor and read back unchanged through
 * the two getters, since both fields are final.
 */
package app.menu;

/**
 * The names of a menu button's two images in the texture atlas: normal and pressed.
 */
public class BuyButtonWrapper {
    private final String normalImageName;
    private final String pressedImageName;

    public BuyButtonWrapper(String normalImageName, String pressedImageName) {
        this.normalImageName = normalImageName;
        this.pressedImageName = pressedImageName;
    }

    public String getNormalImageName() {
        return normalImageName;
    }

    public String getPressedImageName() {
        return pressedImageName;
    }
}
