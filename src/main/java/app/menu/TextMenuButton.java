/*
 * Menu button whose widget is a CheckableContainer. It joins this button's normal and pressed
 * images with its optional label, placed using the configured top margin. MenuButton.attachButton
 * builds it once and adds it to the scene.
 */
package app.menu;

import app.loader.ResourceLoader;
import app.scene.ConfigurableScene;
import app.ui.checkable.CheckableContainer;
import app.ui.checkable.CheckableNode;
import org.andengine.entity.text.Text;
import scene.ClickAction;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextMenuButton extends MenuButton<CheckableContainer> {
	public TextMenuButton(String name, String text, int textRes, ResourceLoader imageLoader, VertexBufferObjectManager imageResources, ClickAction style) {
		super(name, text, textRes, imageLoader, imageResources, style);
	}

	@Override
	protected CheckableContainer createButton(ConfigurableScene scene) {
		CheckableNode imagesHolder = createImages(scene, this);
		Text text = createText(scene);
		return new CheckableContainer(imagesHolder, text, getTextMarginTop(scene), scene.getVertexBufferObjectManager());
	}
}
