/*
 * Builds AndEngine entities for a scene from LayoutNode descriptions, with createEntity
 * dispatching on the node type to builders for groups, sprites, vertically repeated sprites, text,
 * buttons, rectangles and borders. The sprite builders share one path: they resolve a bitmap
 * source from the node's resource id or URI, wrap it to the node size with a scale mode, and pass
 * it through the name hook. They then load it into a texture atlas, place the entity at the node
 * position and apply the shared node properties. Other helpers build labels, panels, lines and
 * clickable sprites straight from Android resources. An initialized flag, set by onShow and
 * cleared by unloadScene, makes ensureStarted and onDetach call onShow only while it is unset.
 */
package app.scene;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import game.sprite.PieceSprite;
import scene.BitmapMerger;
import scene.StatefulButton;
import app.cache.ResourceCache;
import org.andengine.util.color.Color;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import app.touch.GameEventListener;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import layout.LayoutNode;
import org.andengine.opengl.texture.region.TextureRegion;
import app.graphics.ScaleType;
import app.graphics.ScalingBitmapWrapper;
import graphics.shape.BaseMenu;
import app.source.AssetBitmapSource;
import app.source.BitmapSource;
import app.source.FileBitmapSource;
import app.source.ResourceBitmapSource;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.sprite.Sprite;
import ui.text.TextStyle;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import com.rentania.mpuzzle.android.game.data.ImageInfo;
import com.rentania.utils.UriUtils;
import puzzle.util.RenderUtils;

import game.scene.R;

import java.io.File;

import org.andengine.engine.Engine;
import org.andengine.util.HorizontalAlign;

public abstract class ConfigurableScene extends TexturedScene
{
    /**
     * Scale mode used by every scaleTextureWithDefault call, so node-sized textures are cropped to
     * fill rather than stretched.
     */
    private static final ScaleType defaultScaleMode = ScaleType.CENTER_CROP;

    public Context context;
    /**
     * Set by onShow and cleared by unloadScene; ensureStarted and onDetach check it so a scene
     * that was never shown still runs onShow.
     */
    private boolean initialized = false;
    /**
     * Created with the scene and released at the end of unloadScene.
     */
    private ResourceCache resourceCache;

    public ConfigurableScene(Context context, Engine engine)
    {
        super(engine);
        this.context = context;
        resourceCache = new ResourceCache();
    }

    private IEntity createRectangle(LayoutNode node)
    {
        float[] position = getNodePosition(node);
        float[] size = getNodeSize(node);
        BaseMenu rect = new BaseMenu(position[0], position[1], size[0], size[1], getEngine().getVertexBufferObjectManager());
        applyProperties(rect, node);
        return rect;
    }

    public float getDimen(@DimenRes int id)
    {
        return context.getResources().getDimension(id);
    }

    /**
     * Shared last step of every node builder. The color is applied to the entity and all its
     * children, and the entity is stored on the node under "current_entity" before applyTexture
     * runs.
     */
    protected void applyProperties(IEntity entity, LayoutNode node)
    {
        if(node.hasAttribute("color"))
        {
            RenderUtils.setColorTree(entity, node.getInteger("color"));
        }
        node.setAttribute("current_entity", entity);
        applyTexture(entity, node);
    }

    public void ensureStarted()
    {
        if(!initialized)
        {
            onShow();
        }
    }

    protected BitmapTextureAtlas createShape(BitmapSource texture, TextureOptions options)
    {
        return createShapeWith(texture, options, BaseScene.pixelFormat);
    }

    /**
     * Sizes the atlas from the source's own dimensions and places the source at (0, 0), so the
     * whole atlas holds just this one image; it is loaded before it is returned.
     */
    protected BitmapTextureAtlas createShapeWith(BitmapSource texture, TextureOptions options, PixelFormat pixelFormat)
    {
        BitmapTextureAtlas p = createTextureAtlasFromSize(getTextureSize(texture), options, pixelFormat);
        p.addTextureAtlasSource(texture, 0, 0);
        loadTextures(p);
        return p;
    }

    protected AssetBitmapSource loadAssetTexture(String filename)
    {
        return AssetBitmapSource.create(context.getAssets(), filename);
    }

    public PieceSprite createBorder(LayoutNode node)
    {
        float[] position = getNodePosition(node);
        float[] size = getNodeSize(node);
        PieceSprite border = new PieceSprite(position[0], position[1], size[0], size[1], getVertexBufferObjectManager());
        if(node.hasAttribute("line_width"))
        {
            border.setCornerSize(node.getFloat("line_width"));
        }
        applyProperties(border, node);
        return border;
    }

    protected <T extends StatefulButton> T createButton(BaseScene.SpriteFactory<T> factory, LayoutNode node)
    {
        return createButtonFor(factory, node, BaseScene.defaultTextureOptions);
    }

    protected <T extends StatefulButton> T createButtonFor(BaseScene.SpriteFactory<T> factory, LayoutNode node, TextureOptions options)
    {
        return createButtonWithIndex(factory, node, options, node.getZIndex());
    }

    /**
     * The node's z-index value is used as a resource id for one texture, and the optional integer
     * attribute "active" names a second one. These are passed to createStatefulButton as the
     * normal texture (from "active") and the disabled texture (from the z-index); with no "active"
     * attribute the normal texture is null.
     */
    protected <T extends StatefulButton> T createButtonWithIndex(BaseScene.SpriteFactory<T> factory, LayoutNode node, TextureOptions options, int textureIndex)
    {
        ResourceBitmapSource activeTexture = getTextureById(textureIndex);
        Integer activeZIndex = node.getInteger("active");
        ResourceBitmapSource inactiveTexture = null;
        if(activeZIndex != null)
        {
            inactiveTexture = getTextureById(activeZIndex);
        }
        return createStatefulButton(factory, node, options, inactiveTexture, activeTexture);
    }

    /**
     * A node without a path leaves the texture as it is; otherwise the texture goes through
     * decorateTextureWithName with the path as the name.
     */
    protected BitmapSource applyTextureName(BitmapSource texture, LayoutNode node)
    {
        String filename = node.getPath();
        if(filename == null)
        {
            return texture;
        }
        texture = decorateTextureWithName(texture, filename);
        return texture;
    }

    /**
     * Like applyTextureName, but appends the suffix to the path, so the two states of one button
     * get different names.
     */
    protected BitmapSource applyTextureNameWithSuffix(BitmapSource texture, LayoutNode node, String suffix)
    {
        String filename = node.getPath();
        if(filename == null)
        {
            return texture;
        }
        texture = decorateTextureWithName(texture, filename + suffix);
        return texture;
    }

    /**
     * Any node type not listed, including a missing one in the default branch, falls back to a
     * plain sprite.
     */
    public IEntity createEntity(LayoutNode node)
    {
        switch(node.getType())
        {
            case GROUP:
                return createGroup(node);
            case SPRITE:
                return createSimpleSprite(node);
            case REPEATED_SPRITE_Y:
                return createRepeatedSprite(node);
            case TEXT:
                return createText(node);
            case BUTTON:
                return createButton(BaseScene.entityFactory, node);
            case RECTANGLE:
                return createRectangle(node);
            case BORDER:
                return createBorder(node);
            default:
                return createSimpleSprite(node);
        }
    }

    public IEntity createGroup(LayoutNode node)
    {
        float[] position = getNodePosition(node);
        float[] size = getNodeSize(node);
        Entity group = new Entity(position[0], position[1], size[0], size[1]);
        applyProperties(group, node);
        return group;
    }

    public PieceSprite createPanel(float x, float y, float width, float height, Color color)
    {
        // The border width comes from the panel_border_width dimension resource, converted to
        // pixels by getDimen.
        PieceSprite panel = new PieceSprite(x, y, width, height, getDimen(R.dimen.panel_border_width), getVertexBufferObjectManager());
        panel.setColor(color);
        return panel;
    }

    /**
     * A border line from (x1, y1) to (x2, y2), as wide as a panel border.
     */
    public Line createLine(float x1, float y1, float x2, float y2, Color color)
    {
        Line line = new Line(x1, y1, x2, y2, getDimen(R.dimen.panel_border_width), getVertexBufferObjectManager());
        line.setColor(color);
        return line;
    }

    /**
     * Makes a button placed by its owner take touches in this scene.
     */
    public void addButton(ITouchArea button)
    {
        registerTouchArea(button);
    }

    /**
     * Scales the texture to the node size with the default crop mode; if the node size has a zero
     * width or height, scaleTexture leaves the texture unscaled.
     */
    protected BitmapSource prepareTexture(LayoutNode node, BitmapSource texture, boolean applyName)
    {
        texture = scaleTextureWithDefault(texture, getNodeSize(node));
        if(applyName)
        {
            texture = applyTextureName(texture, node);
        }
        return texture;
    }

    /**
     * Scales the texture so its width matches the node width and its height keeps the aspect
     * ratio. The result is a strip that can be tiled vertically with the repeat texture options.
     */
    protected BitmapSource prepareStretchedTexture(LayoutNode node)
    {
        float[] size = getNodeSize(node);
        BitmapSource texture = resolveTexture(node);
        // Example: a node 200 wide with a 100 by 40 texture gives scale 2, width 200 and height
        // round(2 * 40) = 80.
        float scale = size[0] / texture.getWidth();
        float width = scale * texture.getWidth();
        // Math.max keeps the height at least 1, so a scaled height of 1 or more is kept. In the
        // example above, a scaled height of 80 stays 80.
        float height = Math.max(1, Math.round(scale * texture.getHeight()));
        texture = scaleTexture(texture, ScaleType.STRETCH, width, height);
        texture = applyTextureName(texture, node);
        return texture;
    }

    public Sprite createRepeatedSprite(LayoutNode node)
    {
        BitmapSource texture = prepareStretchedTexture(node);
        return createSprite(node, BaseScene.repeatTextureOptions, texture);
    }

    protected FileBitmapSource loadFileTexture(String filename)
    {
        return FileBitmapSource.create(new File(filename));
    }

    /**
     * Adds the text's characters to the style first so the glyphs exist; a font is built and
     * loaded only when the style has no renderer yet, otherwise the cached renderer is reused.
     */
    protected Font buildFontTexture(TextStyle style, String text)
    {
        style.addCharacters(text);
        Font font = style.getRenderer();
        if(font == null)
        {
            ITexture fontTexture = style.createLayout(getEngine().getTextureManager());
            loadTextures(fontTexture);
            font = style.buildRenderer(fontTexture, getEngine().getFontManager());
            loadSounds(font);
        }
        return font;
    }

    /**
     * Takes the TextStyle stored on the node under "font", or a fresh default style, then builds
     * its font the same way as buildFontTexture.
     */
    protected Font loadFont(LayoutNode node, String text)
    {
        Font font;
        TextStyle style = (TextStyle)node.getAttribute("font");
        if(style == null)
        {
            style = new TextStyle();
        }
        style.addCharacters(text);
        if((font = style.getRenderer()) == null)
        {
            ITexture fontTexture = style.createLayout(getEngine().getTextureManager());
            loadTextures(fontTexture);
            font = style.buildRenderer(fontTexture, getEngine().getFontManager());
            loadSounds(font);
        }
        return font;
    }

    /**
     * A null texture is returned unchanged. The wrapper is added only when at least two sizes are
     * given and neither is zero; the sizes are truncated to int, so 120.7 by 80.2 becomes 120 by
     * 80.
     */
    protected BitmapSource scaleTexture(BitmapSource texture, ScaleType scaleMode, float ... scaleArgs)
    {
        if(texture == null)
        {
            return texture;
        }
        if(scaleArgs != null && scaleArgs.length > 1 && scaleArgs[0] != 0.0f && scaleArgs[1] != 0.0f)
        {
            texture = new ScalingBitmapWrapper(texture, (int)scaleArgs[0], (int)scaleArgs[1], scaleMode);
        }
        return texture;
    }

    protected BitmapSource scaleTextureWithDefault(BitmapSource texture, float ... scaleArgs)
    {
        return scaleTexture(texture, defaultScaleMode, scaleArgs);
    }

    /**
     * A file-scheme URI loads from the file system; any other URI is read as an asset path taken
     * from the URI's path part.
     */
    protected BitmapSource loadTextureFromUri(Uri uri)
    {
        return UriUtils.isFileScheme(uri) ? FileBitmapSource.create(UriUtils.toFile(uri)) : AssetBitmapSource.create(getContext().getAssets(), uri.getPath());
    }

    public Sprite createSimpleSprite(LayoutNode node)
    {
        BitmapSource texture = resolveTexture(node);
        return createSpriteWithTexture(node, texture, true);
    }

    public Sprite createSpriteWithTexture(LayoutNode node, BitmapSource texture, boolean applyName)
    {
        return createSpriteWithScale(node, BaseScene.defaultTextureOptions, texture, applyName);
    }
    protected Sprite createSpriteWithScale(LayoutNode node, TextureOptions options, BitmapSource texture, boolean applyName)
    {
        texture = prepareTexture(node, texture, applyName);
        return createSprite(node, options, texture);
    }

    protected Sprite createSprite(LayoutNode node, TextureOptions options, BitmapSource texture)
    {
        float[] position = getNodePosition(node);
        float[] size = getNodeSize(node);
        // The atlas built by createShape holds only this texture, and the region covers it from
        // the origin.
        TextureRegion region = createTextureRegionAtOrigin(createShape(texture, options), texture);
        Sprite sprite = new Sprite(position[0], position[1], size[0], size[1], region, getEngine().getVertexBufferObjectManager());
        applyProperties(sprite, node);
        RenderUtils.setupBlend(sprite);
        return sprite;
    }

    /**
     * Whether a normal texture exists is recorded before scaling, because scaling and naming keep
     * a null source null. With both textures they are merged into one atlas; with only the
     * disabled one a single-image atlas is built. The button is registered as a touch area here,
     * so callers need not register it again.
     */
    protected <T extends StatefulButton> T createStatefulButton(BaseScene.SpriteFactory<T> factory, LayoutNode node, TextureOptions options, BitmapSource normalTexture, BitmapSource disabledTexture)
    {
        float[] position = getNodePosition(node);
        float[] size = getNodeSize(node);
        boolean hasNormalTexture = normalTexture != null;
        normalTexture = scaleTextureWithDefault(normalTexture, size);
        disabledTexture = scaleTextureWithDefault(disabledTexture, size);
        normalTexture = applyTextureNameWithSuffix(normalTexture, node, ".active");
        disabledTexture = applyTextureNameWithSuffix(disabledTexture, node, ".inactive");
        BitmapTextureAtlas region;
        if(hasNormalTexture)
        {
            region = BitmapMerger.combine(getEngine().getTextureManager(), options, normalTexture, disabledTexture);
            loadTextures(region);
        }
        else
        {
            region = createShape(disabledTexture, options);
        }
        StatefulButton button = createSprite(factory, position[0], position[1], region, normalTexture, disabledTexture);
        applyProperties(button, node);
        registerTouchArea(button);
        RenderUtils.setupBlend(button);
        // Unchecked cast: the factory is expected to return a T.
        return (T) button;
    }

    public Context getContext()
    {
        return context;
    }

    @NonNull
    public Sprite createClickableSprite(@DrawableRes int drawable1Id, float width, float height)
    {
        return createClickableSpriteFull(drawable1Id, width, height, null, BaseScene.defaultTextureOptions);
    }

    @Override
    public void onShow()
    {
        this.initialized = true;
    }

    @NonNull
    public Sprite createClickableSpriteWith(@DrawableRes int drawable1Id, float width, float height, GameEventListener clickListener)
    {
        return createClickableSpriteFull(drawable1Id, width, height, clickListener, BaseScene.defaultTextureOptions);
    }

    @NonNull
    public Sprite createClickableSpriteWithScene(@DrawableRes int drawable1Id, float width, float height, TextureOptions options)
    {
        return createClickableSpriteFull(drawable1Id, width, height, null, options);
    }

    @NonNull
    public Sprite createClickableSpriteFull(@DrawableRes int drawable1Id, float width, float height, GameEventListener clickListener, TextureOptions options)
    {
        TextureRegion texture = createDrawableSprite(drawable1Id, width, height, options);
        return new Sprite(0, 0, texture, getEngine().getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if(pTouchEvent.isActionUp() && clickListener != null)
                {
                    clickListener.onEvent(this);
                }
                return true;
            }
        };
    }

    protected Text createText(LayoutNode node)
    {
        // String.valueOf turns a missing "text" attribute into the string "null" instead of
        // failing.
        String text = String.valueOf(node.getAttribute("text"));
        Font font = loadFont(node, text);
        return createTextWithFont(node, font, text);
    }

    protected Text createTextWithFont(LayoutNode node, Font font, String text)
    {
        return createTextFull(node, font, text, 0, 0);
    }

    protected Text createTextFull(LayoutNode node, Font font, String text, float dx, float dy)
    {
        float[] position = getNodePosition(node);
        HorizontalAlign alignment = getNodeAlign(node);
        TextOptions options = new TextOptions(alignment);
        Text textEntity = new Text(position[0] + dx, position[1] + dy, font, text, options, getEngine().getVertexBufferObjectManager());
        applyProperties(textEntity, node);
        return textEntity;
    }

    public Text createLabel(String text, int fontRes)
    {
        return createLabelAligned(text, fontRes, null);
    }

    /**
     * Null or empty text becomes one space, so the font always has at least one character and the
     * Text has content; width is passed as the Text's character capacity.
     */
    public Text createLabelWithWidth(String text, int fontRes, int width)
    {
        if(text == null || text.isEmpty())
        {
            text = " ";
        }
        TextStyle textStyle = TextStyle.getInstance(getContext(), fontRes);
        textStyle.addCharacters(text);
        Font font = buildFontTexture(textStyle, text);
        return new Text(0, 0, font, text, width, getEngine().getVertexBufferObjectManager());
    }

    public Text createLabelAligned(String label, int fontRes, TextOptions pTextOptions)
    {
        TextStyle textStyle = TextStyle.getInstance(getContext(), fontRes);
        textStyle.addCharacters(label);
        Font font = buildFontTexture(textStyle, label);
        HorizontalAlign alignment = HorizontalAlign.LEFT;
        // Labels default to left alignment when no options are given.
        TextOptions options = pTextOptions == null ? new TextOptions(alignment) : pTextOptions;
        return new Text(0, 0, font, label, options, getEngine().getVertexBufferObjectManager());
    }

    public TextureRegion createDrawable(@DrawableRes int id, float width, float height)
    {
        return createDrawableSprite(id, width, height, BaseScene.defaultTextureOptions);
    }

    /**
     * A zero width or height is replaced by the drawable's own dimension, read through ImageInfo.
     * Example: width 0 and height 50 for a 64 by 64 drawable gives a 64 by 50 target that is then
     * crop-scaled.
     */
    public TextureRegion createDrawableSprite(@DrawableRes int id, float width, float height, TextureOptions options)
    {
        BitmapSource texture = ResourceBitmapSource.create(context.getResources(), id);
        if(width == 0 || height == 0)
        {
            ImageInfo info = ImageInfo.fromContextResource(context, id);
            if(width == 0)
            {
                width = info.width;
            }
            if(height == 0)
            {
                height = info.height;
            }
        }
        texture = scaleTextureWithDefault(texture, width, height);
        return createTextureRegionAtOrigin(createShape(texture, options), texture);
    }

    @Override
    public void onDetach()
    {
        // A scene detached before it was shown still runs onShow first, so initialized is true
        // when super.onDetach runs.
        if(!initialized)
        {
            onShow();
        }
        super.onDetach();
    }

    /**
     * The z-index value is used as a resource id and wins when it is nonzero; otherwise the node's
     * URI is used. With neither, the result is null, and scaleTexture passes null through
     * unchanged.
     */
    protected BitmapSource resolveTexture(LayoutNode node)
    {
        int textureIndex = node.getZIndex();
        BitmapSource texture = null;
        Uri uri = node.getUri();
        if(textureIndex != 0)
        {
            texture = getTextureById(textureIndex);
        }
        else if(uri != null)
        {
            texture = loadTextureFromUri(uri);
        }
        return texture;
    }

    protected ResourceBitmapSource getTextureById(int id)
    {
        return ResourceBitmapSource.create(context.getResources(), id);
    }

    @Override
    public void unloadScene()
    {
        // The flag is cleared before the superclass unload, so a later ensureStarted or detach
        // runs onShow again; the cache is released last.
        initialized = false;
        super.unloadScene();
        resourceCache.release();
    }

    /**
     * Hook for subclasses; here the texture is returned as it was, so the name has no effect.
     */
    protected BitmapSource decorateTextureWithName(BitmapSource texture, String name)
    {
        return texture;
    }
}
