/*
 * Base for menu buttons that build their scene widget lazily. attachButton calls the subclass's
 * createButton only while none is cached, sets the click style as state listener, adds the widget
 * to the scene and caches it. Subclasses build widgets from createImages, which makes square
 * normal and pressed sprites from a wrapper's image names, and from createText. The selected flag
 * is only stored here and is not applied to the widget.
 */
package app.menu;

import app.loader.ResourceLoader;
import app.scene.ConfigurableScene;
import app.ui.checkable.CheckableNode;
import app.ui.checkable.SwitchableContainer;
import game.scene.R;
import org.andengine.entity.text.Text;
import scene.ClickAction;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class MenuButton<T extends SwitchableContainer> extends BuyButtonWrapper {
	private int textRes;
	private ClickAction style;
	private ResourceLoader imageLoader;
	private T button;
	private boolean selected;
	/**
	 * A dimension resource id, resolved against each scene in getTextMarginTop.
	 */
	private int textMarginTop = R.dimen.game_menu_btn_text_margin_top;
	private VertexBufferObjectManager imageResources;

	public MenuButton(String name, String text, int textRes, ResourceLoader imageLoader, VertexBufferObjectManager imageResources, ClickAction style) {
		// textRes stays 0 when this constructor is not used, and 0 means the button has no label.
		this(name, text, imageLoader, imageResources, style);
		this.textRes = textRes;
	}

	public MenuButton(String name, String text, ResourceLoader imageLoader, VertexBufferObjectManager imageResources, ClickAction style) {
		super(name, text);
		this.style = style;
		this.imageLoader = imageLoader;
		this.imageResources = imageResources;
	}

	protected abstract T createButton(ConfigurableScene scene);

	protected CheckableNode createImages(ConfigurableScene scene, BuyButtonWrapper wrapper) {
		// Both sprites use this one size for width and height.
		float imageSize = scene.getDimen(R.dimen.game_menu_btn_image_size);
		Sprite normal = new Sprite(0, 0, imageSize, imageSize, imageLoader.findResource(wrapper.getNormalImageName()), imageResources);
		Sprite pressed = new Sprite(0, 0, imageSize, imageSize, imageLoader.findResource(wrapper.getPressedImageName()), imageResources);
		return new CheckableNode(normal, pressed);
	}

	protected Text createText(ConfigurableScene scene) {
		// With no text resource the label is null, and subclasses pass that null on to their
		// container.
		if (textRes == 0) {
			return null;
		}
		return scene.createLabel(scene.context.getString(textRes).toUpperCase(), R.style.game_menu_btn_text);
	}

	public T getButton() {
		return button;
	}

	public ClickAction getStyle() {
		return style;
	}

	protected float getTextMarginTop(ConfigurableScene scene) {
		return scene.getDimen(textMarginTop);
	}

	public void attachButton(ConfigurableScene scene) {
		// Later calls do nothing, even with a different scene; the widget stays with the first
		// scene it was added to.
		if (button == null) {
			T button = createButton(scene);
			button.setStateListener(getStyle());
			scene.addButton(button);
			this.button = button;
		}
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
