/*
 * Names the three XML elements the atlas parser recognises, and maps a tag name back to its
 * constant through a static lookup table built once from all values.
 */
package atlas;

import java.util.HashMap;
import java.util.Map;

public enum ElementType
{
    ATLAS("atlas"),
    PAGE("page"),
    ITEM("item");


    private static final Map<String, ElementType> MAP_ENUMS;
    static {
        MAP_ENUMS = new HashMap<String, ElementType>();
        for (ElementType elementType : ElementType.values()) {

            MAP_ENUMS.put(elementType.getName(), elementType);
        }
    }

    private String mName;

    ElementType(String name)
    {
        mName = name;
    }

    /**
     * Matching is exact and case-sensitive; a null or unknown name gives null.
     */
    public static ElementType fromName(String name) {
        if (name == null) {
            return null;
        }
        return MAP_ENUMS.get(name);
    }

    public String getName()
    {
        return mName;
    }
}
