/*
 * Enum of layer kinds with stable integer ids. fromId maps an id back to its constant and returns
 * NONE for any unlisted id, such as 7.
 */
package com.rentania.mpuzzle.android.game.data;

public enum LayerType {
    NONE(0),
    POPUP(1),
    BACKGROUND(2);

    private int mId;

    LayerType(int id) {
        mId = id;
    }

    public static LayerType fromId(int id) {
        for (LayerType type : LayerType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }

        return NONE;
    }

    public int getId() {
        return mId;
    }
}
