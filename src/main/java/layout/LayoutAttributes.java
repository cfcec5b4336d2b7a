/*
 * Reads position, size, alignment and z-order from a LayoutNode's attributes, falling back to
 * defaults when the node or the attribute is missing.
 */
package layout;

public class LayoutAttributes {

    public float[] getPosition(LayoutNode element) {
        // Returns {x, y}; either value is 0 when absent.
        float[] pos = {0, 0};
        pos[0] = getFloatAttr(element, "x", 0);
        pos[1] = getFloatAttr(element, "y", 0);
        return pos;
    }

    public float[] getSize(LayoutNode element) {
        float[] size = {0, 0};
        size[0] = getFloatAttr(element, "width", 0);
        size[1] = getFloatAttr(element, "height", 0);
        return size;
    }

    public org.andengine.util.HorizontalAlign getAlign(LayoutNode element) {
        org.andengine.util.HorizontalAlign ret = org.andengine.util.HorizontalAlign.LEFT;
        // A present align entry must hold a HorizontalAlign; if it was stored as null, null is
        // returned rather than LEFT.
        if (element.hasAttribute("align")) {
            ret = (org.andengine.util.HorizontalAlign) element.getAttribute("align");
        }
        return ret;
    }

    /**
     * Reads the zindex attribute, not the node's separate zIndex field.
     */
    public int getZIndex(LayoutNode element) {
        return getIntAttr(element, "zindex", 0);
    }

    public float getFloatAttr(LayoutNode element, String name, float default_value) {
        if (element == null) {
            return default_value;
        }
        // The stored value must be a Float, because getFloat casts it; a null value also falls
        // back to default_value.
        Float val = element.getFloat(name);
        if (val != null) {
            return val;
        }
        return default_value;
    }

    public int getIntAttr(LayoutNode element, String name, int default_value) {
        if (element == null) {
            return default_value;
        }
        Integer val = element.getInteger(name);
        if (val != null) {
            return val;
        }
        return default_value;
    }
}
