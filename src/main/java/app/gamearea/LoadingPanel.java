/*
 * Full-camera loading screen entity: a dark backdrop with a logo, an optional photo preview read
 * from a file, and later a caption with a clipped progress bar. addSprites must run before
 * unloadTextures, since brandIcon is set only there. showLoading creates the caption and bar once,
 * and setProgress does nothing until it has. setAlpha pushes alpha to the direct children so the
 * panel fades as one.
 */
package app.gamearea;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.data.ImageInfo;
import com.rentania.utils.ResourceUtils;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

import game.scene.R;

import java.io.File;

import org.andengine.engine.Engine;
import org.andengine.util.HorizontalAlign;

import org.andengine.entity.Entity;
import graphics.shape.BaseMenu;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import puzzle.util.MathUtils;
import org.andengine.util.color.Color;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import app.source.FileBitmapSource;
import app.scene.ConfigurableScene;

public class LoadingPanel extends Entity{

	private static final Color BACKGROUND_COLOR = new Color(0.019607844f, 0.13725491f, 0.21960784f);
	private static final Color TEXT_COLOR = new Color(0.2784314f, 0.49411765f, 0.6156863f);
	private Sprite brandIcon;
	@Nullable
	private Sprite photoIcon;
	@Nullable
	private Text loadingText;
	@Nullable
	private ClippedProgressBar progressBar;
	/**
	 * The photo is drawn only when this is an existing regular file.
	 */
	@Nullable
	private File imageFile;
	private ConfigurableScene parentScene;
	private Engine engine;
	
	LoadingPanel(ConfigurableScene scene, Engine engine, @Nullable File imageFile){
		parentScene = scene;
		this.engine = engine;
		this.imageFile = imageFile;
	}
	
	
	private ClippedProgressBar createProgressBar(){
		//рисуем прямо на камере
		float w = engine.getCamera().getWidth();
		// Centred horizontally by the background's width and placed a pixel margin above the
		// camera bottom; for example, a 720-wide camera and a 400-wide bar give x 160.
		float h = engine.getCamera().getHeight();
		Sprite bg = parentScene.createClickableSpriteWithScene(R.drawable.loading_progress_bg, 0, 0, TextureOptions.BILINEAR);
		Sprite fg = parentScene.createClickableSpriteWithScene(R.drawable.loading_progress, 0, 0, TextureOptions.BILINEAR);
		int bottom = ResourceUtils.getInstance().getDimensionPixelSize(parentScene.getContext(), R.dimen.puzzle_download_progress_margin_bottom);
		ClippedProgressBar progressBar = new ClippedProgressBar(bg, fg);
		progressBar.setPosition(w / 2 - bg.getWidth() / 2, h - bottom);
		return progressBar;
	}
	
	
	/**
	 * When animate is set, the caption starts transparent, waits 1 s, then fades in over 0.3 s.
	 */
	private Text createLoadingText(boolean animate){
		//рисуем прямо на камере
		float w = engine.getCamera().getWidth();
		float h = engine.getCamera().getHeight();
		
		TextOptions options = new TextOptions(AutoWrap.NONE, 0, HorizontalAlign.CENTER, 0);
		float bottom = ResourceUtils.getInstance().getDimension(parentScene.getContext(), R.dimen.puzzle_download_text_margin_bottom);
		Text text = parentScene.createLabelAligned(ResourceUtils.getInstance().getString(R.string.cut_pieces),
																																		R.style.loading_panel_text, options);
		text.setColor(TEXT_COLOR);
		// Centred horizontally by its measured width and placed a dimension margin above the
		// camera bottom.
		text.setPosition((w - text.getWidth()) / 2, h - bottom);
		
		if(animate){
			text.setAlpha(0);
			DelayModifier delayAnim = new DelayModifier(1);
			AlphaModifier appearAnim = new AlphaModifier(0.3f, text.getAlpha(), 1);
			SequenceEntityModifier loadingTextAnim = new SequenceEntityModifier(delayAnim, appearAnim);
			text.registerEntityModifier(loadingTextAnim);
		}
		
		return text;
	}

	@NonNull
	private Sprite createLogoSprite(float width, float height) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), 256, 64, TextureOptions.BILINEAR);
		atlas.load();
		TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, ResourceUtils.getInstance().getContext().getAssets(), "loading_i_love_puzzles.png", 0, 0);
		//фон
		BaseMenu lorImagePlaceholder = new BaseMenu(0, 0, width, height, engine.getVertexBufferObjectManager());
		lorImagePlaceholder.setColor(BACKGROUND_COLOR);
		attachChild(lorImagePlaceholder);
		//логотип
		float scale = parentScene.getContext().getResources().getDisplayMetrics().density / 2;
		float x = width / 2 - textureRegion.getWidth() / 2;
		float y = height / 2 - textureRegion.getHeight() / 2;
		Sprite lovePuzzlesSprite = new Sprite(x, y, textureRegion, engine.getVertexBufferObjectManager());
		lovePuzzlesSprite.setScale(scale);
		return lovePuzzlesSprite;
	}

	@NonNull
	private Sprite createPhotoSprite(File imageFile, float width, float height) {
		ImageInfo imageInfo = ImageInfo.fromFile(imageFile);
		int iconWidth = MathUtils.nextPowerOfTwo(imageInfo.width);
		int iconHeight = MathUtils.nextPowerOfTwo(imageInfo.height);
		BitmapTextureAtlas icon = new BitmapTextureAtlas(engine.getTextureManager(), 
				iconWidth, iconHeight, 
				TextureOptions.BILINEAR); 
		icon.load();
		TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(icon, FileBitmapSource.create(imageFile), 0, 0);

		float x = width / 2 - textureRegion.getWidth() / 2;
		float y = height / 2 - textureRegion.getHeight() / 2;
		Sprite background = new Sprite(x, y, textureRegion, engine.getVertexBufferObjectManager());

		float maxIconWidth = ResourceUtils.getInstance().getDimension(parentScene.getContext(), R.dimen.loading_panel_decor_width);
		float maxIconHeight = ResourceUtils.getInstance().getDimension(parentScene.getContext(), R.dimen.loading_panel_decor_height);
		float scale = Math.min(maxIconWidth / background.getWidth(), maxIconHeight / background.getHeight());
		background.setScale(scale);

		return background;
	}

	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		for(int i=0; i<getChildCount(); i++){
			getChildByIndex(i).setAlpha(pAlpha);
		}
	}
	
	/**
	 * The photo is attached after the logo, so it is drawn over it.
	 */
	void addSprites(){
		float width = engine.getCamera().getWidth();
		float height = engine.getCamera().getHeight();

		brandIcon = createLogoSprite(width, height);
		attachChild(brandIcon);

		if (imageFile != null && imageFile.exists() && imageFile.isFile()){
			photoIcon = createPhotoSprite(imageFile, width, height);
			attachChild(photoIcon);
		}
	}

	public void setProgress(float progress){
		if(progressBar != null){
			progressBar.setProgress(progress);
		}
	}
	
	/**
	 * Each part is created only once, so the animated flag matters only on the first call.
	 */
	public void showLoading(boolean animated){
		if(loadingText == null){
			loadingText = createLoadingText(animated);
			attachChild(loadingText);
		}
		if (progressBar == null){
			progressBar = createProgressBar();
			attachChild(progressBar);
		}
	}
	
		
	/**
	 * Frees the logo and photo atlases loaded in addSprites; the caption and progress bar textures
	 * are not touched here.
	 */
	void unloadTextures() {
		TextureManager texturePack = engine.getTextureManager();
		texturePack.unloadTexture(brandIcon.getTextureRegion().getTexture());
		if (photoIcon != null) {
			texturePack.unloadTexture(photoIcon.getTextureRegion().getTexture());
		}
	}

}
