/*
 * Models a named tree of layout elements, each holding a type, a string-keyed attribute map, a
 * z-index and a Uri. Children are created through createChild and linked by attachChild, and
 * getPath builds a dotted path from the root, caching it on first use. The typed getters read from
 * the same map the setters write, casting the stored value.
 */
package layout;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayoutNode{
    private LayoutNode parent = null;
    private String name;
    /**
     * Filled by getPath on its first call and then reused, also by descendants when they build
     * their own paths.
     */
    private String cachedPath = null;
    private final List<LayoutNode> children;
    private final NodeType type;
    private Uri uri = null;
    /**
     * Held apart from the attribute map; LayoutAttributes.getZIndex reads the zindex attribute
     * instead.
     */
    private int zIndex = 0;
    private Map<String, Object> attributes = new HashMap<>();

    public LayoutNode(String name) {
        this(null, name, NodeType.DEFAULT);
    }

    public LayoutNode(LayoutNode parent, String name, NodeType type) {
        this.parent = parent;
        this.name = name;
        cachedPath = null;
        this.type = type;
        children = new ArrayList<>();
    }

    private void attachChild(LayoutNode item) {
        item.parent = this;
        this.children.add(item);
    }

    /**
     * Recurses up to the root and joins names with dots, e.g. root scene, child menu, grandchild
     * play gives scene.menu.play; an ancestor that has a cached path contributes it whole and ends
     * the recursion.
     */
    private StringBuilder buildPath(StringBuilder sb) {
        if (sb == null) {
            sb = new StringBuilder();
        }
        if (cachedPath == null) {
            if (parent != null) {
                parent.buildPath(sb);
                sb.append('.');
            }
            sb.append(name);
        } else {
            sb.append(cachedPath);
        }
        return sb;
    }

    public LayoutNode addBorderChild(String name) {
        return this.addChild(name, NodeType.BORDER);
    }

    public LayoutNode addDefaultChild(String name) {
        return this.addChild(name, NodeType.DEFAULT);
    }

    /**
     * createChild already sets the parent, and attachChild also adds the node to this node's
     * children list.
     */
    public LayoutNode addChild(String name, NodeType type) {
        LayoutNode ret = createChild(name, type);
        this.attachChild(ret);
        return ret;
    }


    /**
     * Returns the live list, so changes made by callers alter the tree.
     */
    public List<LayoutNode> getChildren() {
        return children;
    }

    public Float getFloat(String name) {
        return getFloatOrDefault(name, null);
    }

    /**
     * Casts the stored value, so a non-Float stored under this name throws ClassCastException.
     */
    public Float getFloatOrDefault(String name, Float defaultValue) {
        return (Float) getAttributeOrDefault(name, defaultValue);
    }

    public String getPath() {
        if (cachedPath == null) {
            StringBuilder sb = buildPath(null);
            cachedPath = sb.toString();
        }
        return cachedPath;
    }

    public Integer getInteger(String name) {
        return getIntegerOrDefault(name, null);
    }

    public Integer getIntegerOrDefault(String name, Integer defaultValue) {
        return (Integer) getAttributeOrDefault(name, defaultValue);
    }

    public Object getAttribute(String name) {
        return getAttributeOrDefault(name, null);
    }

    /**
     * Uses containsKey, so a key stored with a null value returns null, not defaultValue.
     */
    public Object getAttributeOrDefault(String name, Object defaultValue) {
        return !hasAttribute(name) ? defaultValue : attributes.get(name);
    }

    public LayoutNode getParent() {
        return parent;
    }

    public int getZIndex() {
        return zIndex;
    }

    public Uri getUri() {
        return this.uri;
    }

    public NodeType getType() {
        return this.type;
    }

    public boolean hasAttribute(String name) {
        return this.attributes.containsKey(name);
    }

    /**
     * Subclasses can override this to make addChild produce their own node type.
     */
    protected LayoutNode createChild(String name, NodeType type) {
        return new LayoutNode(this, name, type);
    }

    public void removeAttribute(String name) {
        if (hasAttribute(name)) {
            this.attributes.remove(name);
        }
    }

    @Override
    public String toString() {
        return getPath() + " : " + attributes;
    }


    public void setFloat(String name, Float value) {
        setAttribute(name, value);
    }

    public void setInteger(String name, Integer value) {
        setAttribute(name, value);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
