/*
 * Base for menu panels that slide in and out by entity modifiers. The constructor adds a
 * transparent root, a background sprite and a content container inset by shadow offsets;
 * subclasses attach their children to content and supply the show and hide modifiers. shown only
 * changes when an animation finishes, and show and hide check it first, so repeated calls in a
 * finished state do nothing. While a panel is hidden, its touches pass through.
 */
package com.rentania.mpuzzle.android.game.sprite.menu;

import app.scene.ConfigurableScene;

import org.andengine.entity.modifier.IEntityModifier;

import game.scene.R;

import graphics.shape.BaseMenu;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

import org.andengine.util.modifier.IModifier;

import org.andengine.entity.IEntity;

import org.andengine.input.touch.TouchEvent;

import org.andengine.entity.sprite.Sprite;

import org.andengine.opengl.texture.TextureOptions;

public abstract class MenuPanel extends BaseMenu {
	protected ConfigurableScene resources;
	protected BaseMenu content;
	
	/**
	 * Starts false and stays false during the show animation, so isShown and touch handling only
	 * see a finished show; a hide during that time is ignored.
	 */
	protected boolean shown;

	public MenuPanel(final float left, final float top, final float width, final float height,
					 ConfigurableScene resources, VertexBufferObjectManager vbManager) {
		super(left, top, width, height, vbManager);

		this.resources = resources;
		setColor(0,0,0,0);

		Sprite bg = resources.createClickableSpriteWithScene(R.drawable.game_menu_panel_bg, (int)getWidth(), (int)getHeight(), TextureOptions.NEAREST);
		attachChild(bg);

		float leftOffset = resources.getDimen(R.dimen.game_menu_panel_shadow_left);
		float rightOffset = resources.getDimen(R.dimen.game_menu_panel_shadow_right);
		float bottomOffset = resources.getDimen(R.dimen.game_menu_panel_shadow_bottom);

		// Content sits inside the shadow margins, e.g. height 120 with bottom shadow 8 leaves 112.
		content = new BaseMenu(leftOffset, 0, getWidth() - leftOffset - rightOffset, getHeight() - bottomOffset, getVertexBufferObjectManager());
		content.setColor(0, 0, 0, 0);
		attachChild(content);
	}
	
	private void runAnimation(IEntityModifier modifier, final boolean finalState) {
		// Clears any running slide first, so a new animation never competes with an old one.
		clearEntityModifiers();
		modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				shown = finalState;
			}
		});
		registerEntityModifier(modifier);
	}
	
	protected abstract IEntityModifier createHideModifier();
	
	public void hide() {
		hideWithCallback(null);
	}
	
	protected abstract IEntityModifier createShowModifier();
	
	public void hideWithCallback(IModifier.IModifierListener<IEntity> callback) {
		if(!shown) {
			return;
		}

		IEntityModifier modifier = createHideModifier();
		if(callback != null) {
			modifier.addModifierListener(callback);
		}

		runAnimation(modifier, false);
	}

    public boolean isShown() {
        return shown;
    }
	
	public void show() {
		if(shown) return;
		runAnimation(createShowModifier(), true);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		// Consumes the touch only when the panel is shown and the scene point falls inside it.
		return  shown && contains(sceneTouchEvent.getX(), sceneTouchEvent.getY());
	}
}
