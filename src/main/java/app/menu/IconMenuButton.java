/*
 * Menu button whose widget is an ExclusiveContainer. It joins this button's normal and pressed
 * images with its optional label, placed using the configured top margin. MenuButton.attachButton
 * calls createButton once and registers the result with the scene.
 */
package app.menu;

import app.loader.ResourceLoader;
import app.scene.ConfigurableScene;
import app.ui.checkable.CheckableNode;
import app.ui.checkable.ExclusiveContainer;
import org.andengine.entity.text.Text;
import scene.ClickAction;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class IconMenuButton extends MenuButton<ExclusiveContainer> {
	public IconMenuButton(String name, String text, int textRes, ResourceLoader imageLoader, VertexBufferObjectManager imageResources, ClickAction style) {
		super(name, text, textRes, imageLoader, imageResources, style);
	}

	@Override
	protected ExclusiveContainer createButton(ConfigurableScene scene) {
		CheckableNode imagesHolder = createImages(scene, this);
		Text text = createText(scene);
		return new ExclusiveContainer(imagesHolder, text, getTextMarginTop(scene), scene.getVertexBufferObjectManager());
	}
}
