/*
 * Computes layout geometry, stores it as LayoutNode attributes (x, y, width, height, margin,
 * padding, zindex) and turns nodes into AndEngine entities. setX and setY take an outer position
 * and add the node's own margin. Widths and heights are stored without margins and rounded to
 * whole pixels, and the getOuter* methods add the margins back. The alignment methods combine a
 * node's outer size with its parent's padding or a sibling's outer position. Image methods read a
 * picture's size and padding and shrink it to TextureUtils.maxTextureSize. getOrCreateEntity
 * builds entities lazily, parents first, and caches each one under current_entity until
 * clearCurrentEntities removes it.
 */
package app.layout;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;

import com.rentania.mpuzzle.android.game.data.ImageInfo;

import org.andengine.entity.IEntity;

import java.util.LinkedList;
import java.util.List;

import app.scene.ConfigurableScene;

import org.andengine.engine.camera.Camera;

import layout.LayoutNode;

public class LayoutHelper {

  private final Context context;
  /**
   * Nodes that entities may be created for: getOrCreateEntity returns null for any node not in
   * this list, and layoutAll and clearCurrentEntities iterate it.
   */
  private final List<LayoutNode> items;
  /**
   * Creates entities, hosts the root entities and supplies the camera for bindToScene.
   */
  private final ConfigurableScene resolver;

  public LayoutHelper(Context context, ConfigurableScene resolver) {
    this.items = new LinkedList<>();
    this.context = context;
    this.resolver = resolver;
  }

  /**
   * A missing y reads as 0; a y written by setY already includes the top margin.
   */
  private Float getYOffset(LayoutNode item) {
    return item.getFloatOrDefault("y", 0f);
  }

  private Float getWidthValue(LayoutNode item) {
    Float value = item.getFloat("width");
    return value != null ? value : 0f;
  }

  private Rect getRectProperty(LayoutNode item, String key) {
    Rect value = (Rect) item.getAttribute(key);
    return value != null ? value : new Rect();
  }

  /**
   * Rounds to whole pixels, so a height of 10.5 is stored as 11; setWidthValue rounds the same
   * way.
   */
  private void setHeightValue(LayoutNode item, float value) {
    item.setFloat("height", (float) Math.round(value));
  }

  private void setWidthValue(LayoutNode item, float value) {
    item.setFloat("width", (float) Math.round(value));
  }

  /**
   * Grows only when the inner height is too small: with height 100, padding 10 and 10 and a needed
   * 90, the inner 80 is less than 90, so 110 is stored; a needed 70 leaves 100.
   */
  private void growHeight(LayoutNode item, Float height) {
    Float currentHeight = getHeightValue(item);
    Rect padding = getPadding(item);
    if (currentHeight - padding.bottom - padding.top < height) {
      setHeightValue(item, height + padding.bottom + padding.top);
    }
  }

  private void growWidth(LayoutNode item, Float width) {
    Float currentWidth = getWidthValue(item);
    Rect padding = getPadding(item);
    if (currentWidth - padding.right - padding.left < width) {
      setWidthValue(item, width + padding.right + padding.left);
    }
  }

  private Float getHeightValue(LayoutNode item) {
    Float value = item.getFloat("height");
    return value != null ? value : 0f;
  }

  private Float getXValue(LayoutNode item) {
    return item.getFloatOrDefault("x", 0f);
  }

  /**
   * Stored y minus the top margin, which is the value passed to setY: y 25 with top margin 5 gives
   * 20.
   */
  public Float getBottomEdge(LayoutNode item) {
    Rect margin = getMargin(item);
    return getYOffset(item) - margin.top;
  }

  /**
   * Width plus the left and right margins; an unset width counts as 0.
   */
  public Float getOuterWidth(LayoutNode item) {
    Rect margin = getMargin(item);
    Float width = getWidthValue(item);
    if (margin != null) {
      width = width + margin.left + margin.right;
    }
    return width;
  }

  // Binds the node to the scene and sizes it to the camera, swapping sides when rotated.
  public void bindToScene(LayoutNode item) {
    Camera camera = resolver.getEngine().getCamera();
    setCurrentEntity(item, resolver);
    // Any rotation other than exactly 0 swaps the camera's width and height.
    if (camera.getRotation() == 0f) {
      setOuterWidth(item, camera.getWidth());
      setOuterHeight(item, camera.getHeight());
    } else {
      setOuterWidth(item, camera.getHeight());
      setOuterHeight(item, camera.getWidth());
    }
  }

  public void setColorRes(LayoutNode item, int r) {
    // Resolves the colour resource to its packed int value before storing it.
    item.setInteger("color", context.getResources().getColor(r));
  }

  public void setCurrentEntity(LayoutNode item, IEntity entity) {
    item.setAttribute("current_entity", entity);
  }

  public void setX(LayoutNode item, float left) {
    // Adds the node's left margin, then rounds: left 10.4 with margin 5 stores 15.
    item.setFloat("x", (float) Math.round(left + getMargin(item).left));
  }

  public void setLineWidth(LayoutNode item, float width) {
    item.setFloat("line_width", width);
  }

  /**
   * Stores the drawable resource id through the node's own setZIndex, and applyImageSize reads it
   * back with getZIndex as the resource to measure.
   */
  public void setSizeAndRefresh(LayoutNode item, int resId) {
    item.setZIndex(resId);
    applyImageSize(item);
  }

  public void setImageAndRefresh(LayoutNode item, Uri uri) {
    item.setUri(uri);
    applyUriSize(item);
  }

  /**
   * Takes a size that includes margins and stores the inner size: outer 100 with margins 5 and 5
   * stores 90.
   */
  public void setOuterHeight(LayoutNode item, float height) {
    Rect margin = getMargin(item);
    setHeightValue(item, height - margin.top - margin.bottom);
  }

  public void stackAbove(LayoutNode item, LayoutNode lastItem) {
    // Raises the node only when needed: own 2 and last 5 give 6, while own 7 stays 7.
    setZIndex(item, Math.max(getZIndex(item), getZIndex(lastItem) + 1));
  }

  public void setZIndex(LayoutNode item, int z) {
    item.setInteger("zindex", z);
  }

  /**
   * Both axes read the parent's current outer size, so the parent must be sized before this call.
   */
  public void centerInParent(LayoutNode item) {
    centerHorizontally(item);
    centerVertically(item);
  }

  public void centerHorizontally(LayoutNode item) {
    LayoutNode parent = item.getParent();
    Float layoutWidth = getOuterWidth(item);
    Rect padding = getPadding(parent);
    // With parent outer width 300, padding 10 and 10 and a node 100 wide, the free space is 180,
    // so the node's outer left becomes 90 + 10 = 100.
    Float halfDiff = getOuterWidth(parent) - padding.left - padding.right - layoutWidth;
    setX(item, halfDiff / 2 + padding.left);
  }

  public void centerVertically(LayoutNode item) {
    LayoutNode parent = item.getParent();
    Float layoutHeight = getOuterHeight(item);
    Rect padding = getPadding(parent);
    Float halfDiff = getOuterHeight(parent) - padding.top - padding.bottom - layoutHeight;
    setY(item, halfDiff / 2 + padding.top);
  }

  public void alignBelowSibling(LayoutNode item) {
    LayoutNode parent = item.getParent();
    Float parentHeight = getOuterHeight(parent);
    Float height = getOuterHeight(item);
    // Puts the node's outer bottom on the parent's inner bottom edge.
    setY(item, parentHeight - height - getPadding(parent).bottom);
  }

  public void alignRightOf(LayoutNode item, LayoutNode item2) {
    Float width = getOuterWidth(item);
    // Puts this node just before the other node's outer left, subtracting its outer width, which
    // already includes its right margin.
    setX(item, getOuterLeft(item2) - width);
  }

  public void alignLeftOfParent(LayoutNode item) {
    LayoutNode parent = item.getParent();
    // Outer left goes to the parent's left padding, and setX adds the node's own margin.
    setX(item, getPadding(parent).left);
  }

  /**
   * Dropping the cached entities makes the next getOrCreateEntity create and attach a new entity
   * for each node in items.
   */
  public void clearCurrentEntities() {
    for (LayoutNode item : items) {
      item.removeAttribute("current_entity");
    }
  }

  public boolean isCurrentEntity(LayoutNode item) {
    return item.hasAttribute("current_entity");
  }

  public void alignTopOf(LayoutNode item, LayoutNode item2) {
    Float height = getOuterHeight(item);
    // The node's outer box ends at item2's y minus top margin.
    setY(item, getBottomEdge(item2) - height);
  }

  public void alignRightOfParent(LayoutNode item) {
    LayoutNode parent = item.getParent();
    Float width = getOuterWidth(parent);
    Float width2 = getOuterWidth(item);
    // The node's outer right meets the parent's inner right edge.
    setX(item, width - width2 - getPadding(parent).right);
  }

  public void alignTopOfParent(LayoutNode item) {
    LayoutNode parent = item.getParent();
    setY(item, getPadding(parent).top);
  }

  /**
   * Stretches the node to the parent's inner height, taken from the stored height without margins,
   * and puts it at the top padding.
   */
  public void alignBottomOfParent(LayoutNode item) {
    LayoutNode parent = item.getParent();
    Float height = getHeightValue(parent);
    Rect padding = getPadding(parent);
    setOuterHeight(item, height - padding.top - padding.bottom);
    setY(item, padding.top);
  }

  /**
   * Stretches the node to the parent's inner width and puts it at the left padding.
   */
  public void alignRightEdgeOfParent(LayoutNode item) {
    LayoutNode parent = item.getParent();
    Float width = getWidthValue(parent);
    Rect padding = getPadding(parent);
    setOuterWidth(item, width - padding.left - padding.right);
    setX(item, padding.left);
  }

  public void setY(LayoutNode item, float top) {
    item.setFloat("y", (float) Math.round(top + getMargin(item).top));
  }

  public void matchWidth(LayoutNode item, LayoutNode item2) {
    // Outer width becomes the distance between the two outer left edges: 200 - 50 gives 150.
    Float right = getOuterLeft(item2);
    Float left = getOuterLeft(item);
    setOuterWidth(item, right - left);
  }

  public void setOuterWidth(LayoutNode item, float width) {
    Rect margin = getMargin(item);
    setWidthValue(item, width - margin.left - margin.right);
  }

  public void matchHeight(LayoutNode item, LayoutNode item2) {
    // Outer height becomes the distance from this node's y-minus-margin to item2's.
    Float top = getBottomEdge(item);
    setOuterHeight(item, getBottomEdge(item2) - top);
  }

  /**
   * Finds the furthest child extent, where each child's extent is its y minus top margin plus its
   * outer height. With no children the value stays Float.MIN_VALUE. Children reaching 40 and 90
   * with a top padding of 10 ask growHeight for 80.
   */
  public void stackVertically(LayoutNode item) {
    float height = Float.MIN_VALUE;
    for (LayoutNode child : item.getChildren()) {
      Float top = getBottomEdge(child);
      Float height2 = getOuterHeight(child);
      height = Math.max(height, top + height2);
    }
    growHeight(item, height - getPadding(item).top);
  }

  /**
   * Same as stackVertically along x, using outer left plus outer width and subtracting the left
   * padding.
   */
  public void stackHorizontally(LayoutNode item) {
    float width = Float.MIN_VALUE;
    for (LayoutNode child : item.getChildren()) {
      Float right = getOuterLeft(child);
      Float right2 = getOuterWidth(child);
      width = Math.max(width, right + right2);
    }
    growWidth(item, width - getPadding(item).left);
  }

  public void alignLeftOf(LayoutNode item, LayoutNode item2) {
    Float width = getOuterWidth(item2);
    Float width2 = getOuterWidth(item);
    // Lines up the right edges of the two outer boxes.
    setX(item, getOuterLeft(item2) + width - width2);
  }

  public void alignTopToBottom(LayoutNode item, LayoutNode item2) {
    // The node's y becomes item2's y-minus-margin value plus the node's own top margin.
    setY(item, getBottomEdge(item2));
  }

  public void layoutAll() {
    for (LayoutNode item : items) {
      getOrCreateEntity(item);
    }
  }

  /**
   * Returns the cached entity when one exists. Otherwise it creates the entity and attaches it
   * either to the scene or to the parent's entity, and the parent is created first through
   * recursion.
   */
  public IEntity getOrCreateEntity(LayoutNode item) {
    if (isCurrentEntity(item)) {
      return getCurrentEntity(item);
    }
    if (!items.contains(item)) {
      return null;
    }
    IEntity entity = resolver.createEntity(item);
    if (item.getParent() == null) {
      resolver.attachChild(entity);
    } else {
      getOrCreateEntity(item.getParent()).attachChild(entity);
    }
    // Only a stored Boolean true hides the entity; an absent or false value leaves it visible.
    if (Boolean.TRUE.equals(item.getAttribute("hidden"))) {
      entity.setVisible(false);
    }
    // Caching the entity makes later calls, including the parent lookups made by children, reuse
    // it instead of creating a duplicate.
    setCurrentEntity(item, entity);
    return entity;
  }

  /**
   * Marks the node hidden: its entity is created invisible.
   */
  public void hide(LayoutNode item) {
    item.setAttribute("hidden", true);
  }

  public IEntity getCurrentEntity(LayoutNode item) {
    return (IEntity) item.getAttribute("current_entity");
  }

  public Float getOuterHeight(LayoutNode item) {
    Rect margin = getMargin(item);
    Float height = getHeightValue(item);
    if (margin != null) {
      height = height + margin.top + margin.bottom;
    }
    return height;
  }

  public Float getOuterLeft(LayoutNode item) {
    Rect margin = getMargin(item);
    return getXValue(item) - margin.left;
  }

  public Rect getMargin(LayoutNode item) {
    return getRectProperty(item, "margin");
  }

  public Rect getPadding(LayoutNode item) {
    return getRectProperty(item, "padding");
  }

  /**
   * Takes the padding from the image. The decoded size is used as-is when both sides fit the
   * texture limit, and fitImage shrinks it otherwise.
   */
  protected void applyImageSize(LayoutNode item) {
    ImageInfo decodeParams = ImageInfo.fromContextResource(context, item.getZIndex());
    setPadding(item, decodeParams.padding);
    if (decodeParams.width <= graphics.textures.TextureUtils.maxTextureSize
        && decodeParams.height <= graphics.textures.TextureUtils.maxTextureSize) {
      setWidthValue(item, decodeParams.width);
      setHeightValue(item, decodeParams.height);
    } else {
      fitImage(item, decodeParams);
    }
  }

  public void setPadding(LayoutNode item, Rect padding) {
    item.setAttribute("padding", padding);
  }

  // Scales the image down proportionally until both sides fit the size limit.
  protected void fitImage(LayoutNode item, ImageInfo decodeParams) {
    float scale;
    int w = decodeParams.width;
    int h = decodeParams.height;
    // Each pass shrinks the oversized side to the limit, checking width first, and scales the
    // other side by the same factor. With a limit of 1000, 3000x4500 becomes 1000x1500, then
    // 666x1000.
    while (w > graphics.textures.TextureUtils.maxTextureSize || h > graphics.textures.TextureUtils.maxTextureSize) {
      if (w > graphics.textures.TextureUtils.maxTextureSize) {
        scale = (float) graphics.textures.TextureUtils.maxTextureSize / w;
        w = (int) (w * scale);
        h = (int) (h * scale);
      } else if (h > graphics.textures.TextureUtils.maxTextureSize) {
        scale = (float) graphics.textures.TextureUtils.maxTextureSize / h;
        w = (int) (w * scale);
        h = (int) (h * scale);
      }
    }
    setWidthValue(item, w);
    setHeightValue(item, h);
  }

  /**
   * Same sizing as applyImageSize, but the image is read from the node's URI.
   */
  protected void applyUriSize(LayoutNode item) {
    ImageInfo decodeParams = ImageInfo.fromAsset(item.getUri());
    setPadding(item, decodeParams.padding);
    if (decodeParams.width <= graphics.textures.TextureUtils.maxTextureSize
        && decodeParams.height <= graphics.textures.TextureUtils.maxTextureSize) {
      setWidthValue(item, decodeParams.width);
      setHeightValue(item, decodeParams.height);
    } else {
      fitImage(item, decodeParams);
    }
  }

  /**
   * An unset zindex counts as 0.
   */
  public int getZIndex(LayoutNode item) {
    return item.getIntegerOrDefault("zindex", 0);
  }

}
