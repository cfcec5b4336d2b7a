/*
 * Enum of allowed orientations with integer codes 0 to 3, where fromCode maps any other code to
 * NONE. VERTICAL_HORIZONTAL counts as both horizontal and vertical in the two query methods.
 */
package com.rentania.mpuzzle.android.game.data;

public enum Orientation {
  VERTICAL_HORIZONTAL(0),
  NONE(1),
  HORIZONTAL(2),
  VERTICAL(3);

  int code;

  Orientation(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  public static Orientation fromCode(int code) {
    switch (code) {
      case 0:
        return VERTICAL_HORIZONTAL;
      case 1:
        return NONE;
      case 2:
        return HORIZONTAL;
      case 3:
        return VERTICAL;
    }
    return NONE;
  }

  public boolean isHorizontal() {
    return this == HORIZONTAL || this == VERTICAL_HORIZONTAL;
  }

  public boolean isVertical() {
    return this == VERTICAL || this == VERTICAL_HORIZONTAL;
  }
}
