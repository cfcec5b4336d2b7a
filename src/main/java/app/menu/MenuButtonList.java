/*
 * Menu button backed by a MultiStateToggle. It has one normal/pressed image pair per added state
 * id, in insertion order, plus one shared label. Its own name and text are empty, because images
 * come from the wrapper of each state.
 */
package app.menu;

import app.loader.ResourceLoader;
import app.scene.ConfigurableScene;
import app.ui.checkable.CheckableNode;
import app.ui.checkable.MultiStateToggle;
import org.andengine.entity.text.Text;
import scene.ClickAction;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.LinkedHashMap;

public class MenuButtonList extends MenuButton<MultiStateToggle> {
	private LinkedHashMap<Integer, BuyButtonWrapper> buttons = new LinkedHashMap<>();

	public MenuButtonList(int textRes, ResourceLoader imageLoader, VertexBufferObjectManager imageResources, ClickAction style) {
		super("", "", textRes, imageLoader, imageResources, style);
	}

	public void addButton(Integer id, String text) {
		// Uses text as both name and text. Adding an existing id replaces its wrapper, but the id
		// keeps its first position in iteration order.
		buttons.put(id, new BuyButtonWrapper(text, text));
	}

	public void addButton(Integer id, String key, String value) {
		buttons.put(id, new BuyButtonWrapper(key, value));
	}

	@Override
	protected MultiStateToggle createButton(ConfigurableScene scene) {
		LinkedHashMap<Integer, CheckableNode> imagesHolders = new LinkedHashMap<>();
		// Only states added before attachButton appear, because the widget is built once and then
		// cached.
		for (Integer id : buttons.keySet()) {
			CheckableNode imagesHolder = createImages(scene, buttons.get(id));
			imagesHolders.put(id, imagesHolder);
		}
		Text text = createText(scene);
		return new MultiStateToggle(imagesHolders, text, getTextMarginTop(scene), scene.getVertexBufferObjectManager());
	}
}
