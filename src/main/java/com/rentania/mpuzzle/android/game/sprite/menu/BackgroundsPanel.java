/*
 * Builds a sliding menu panel that shows a horizontally scrollable row of background previews.
 * initBackgrounds stores the list and listener, then buildBackgrounds lays out one
 * BackgroundItemSprite per item, left to right, and gives each a click detector. It also sets the
 * initial scroll so the selected item is centred. A click calls selectBackground with animation:
 * the other sprites are unselected and the clicked one animates, after which the row is scrolled
 * by computeCenteredScroll and the listener is told. The panel itself slides vertically through
 * the show and hide modifiers that MenuPanel runs.
 */
package com.rentania.mpuzzle.android.game.sprite.menu;

import app.background.BackgroundItem;
import app.loader.ResourceLoader;
import app.scene.ConfigurableScene;
import app.touch.ClickDetector;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;

import game.scene.R;

import org.andengine.opengl.texture.region.TextureRegion;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;

import org.andengine.util.modifier.IModifier;

import app.scene2.ScrollableScene;

import game.sprite.PieceSprite;

import item.BackgroundItemSprite;

public class BackgroundsPanel extends MenuPanel {
	
	/**
	 * The hidden Y is bottomEdge; the shown Y is derived from topEdge in both modifiers.
	 */
	private float topEdge;
	private float bottomEdge;
	
	private ScrollableScene scrollArea;
	
	private ResourceLoader resourceManager;
	private VertexBufferObjectManager vertexBufferManager;
	
	/**
	 * Each preview is a square of side itemSize, with itemOffset before it, so the layout stride
	 * is itemSize + itemOffset.
	 */
	private float itemSize;
	private float itemOffset;
	
	private BackgroundSelectListener listener;
	
	private List<BackgroundItem> backgrounds; 
	/**
	 * Filled in list order, so an index here is also the item's horizontal slot.
	 */
	private List<BackgroundItemSprite> panels = new ArrayList<>();
	
	public interface BackgroundSelectListener {
		void onBackgroundSelected(BackgroundItem background);
	}

	public BackgroundsPanel(float width, float top, float bottom, ConfigurableScene res, ResourceLoader resManager,
							VertexBufferObjectManager vbManager) {
		// The panel is inset by the horizontal margin on both sides, e.g. width 720 and margin 20
		// give x 20 and width 680, starting at y = bottom.
		super(res.getDimen(R.dimen.game_menu_panel_margin_horizontal), bottom, width - 2 * res.getDimen(R.dimen.game_menu_panel_margin_horizontal), res.getDimen(R.dimen.game_menu_backgrounds_height), res, vbManager);
		topEdge = top;
		bottomEdge = bottom;
		resourceManager = resManager;
		vertexBufferManager = vbManager;
		itemSize = res.getDimen(R.dimen.game_menu_backgrounds_item_size);
		itemOffset = res.getDimen(R.dimen.game_menu_backgrounds_item_offset);
		
		float scrollHorizontalPadding = res.getDimen(R.dimen.game_menu_backgrounds_padding_horizontal);
		float scrollHeight = res.getDimen(R.dimen.game_menu_backgrounds_scroll_height); 
		float horizontalamount = content.getWidth() - 2.f * scrollHorizontalPadding;
		// Centres the scroll strip vertically, e.g. content height 100 and scroll height 80 leave
		// 10 above and below.
		float centeredVerticalPadding = (content.getHeight() - scrollHeight) / 2.f;
		
		scrollArea = new HorizontalScrollArea(scrollHorizontalPadding, centeredVerticalPadding, horizontalamount, scrollHeight, vbManager);
	}
	
	@Override
	protected IEntityModifier createHideModifier() {
		// Both modifiers run for 0.25 s between the shown Y (topEdge minus vertical margin minus
		// height, e.g. 500 - 10 - 120 = 370) and bottomEdge, starting from that fixed Y rather
		// than the current one.
		return new MoveYModifier(0.25f, topEdge - resources.getDimen(R.dimen.game_menu_panel_margin_vertical) - getHeight(), bottomEdge);
	}
	
	@Override
	protected IEntityModifier createShowModifier() {
		return new MoveYModifier(0.25f, bottomEdge, topEdge - resources.getDimen(R.dimen.game_menu_panel_margin_vertical) - getHeight());
	}

	/**
	 * Until this runs, panels is empty and listener is unset, so selectBackground has nothing to
	 * update.
	 */
	public void initBackgrounds(final BackgroundItem selected, List<BackgroundItem> bgs, BackgroundSelectListener l) {
		backgrounds = bgs;
		listener = l;
		buildBackgrounds(selected, vertexBufferManager);
	}

    /**
     * Sprites that don't match are unselected. A match is set selected directly when not animated;
     * otherwise it plays its animation, then scrolls and notifies. Only the animated path calls
     * the listener.
     */
    public void selectBackground(final BackgroundItem background, boolean animated) {
        for (int i = 0; i < panels.size(); i++) {
            final BackgroundItemSprite btn = panels.get(i);
            final float scroll;
            if (!btn.getBackgroundId().equals(background.getId())) {
                btn.setSelected(false);
            } else {
                if (animated) {
                    scroll = computeCenteredScroll(i);
                    btn.runAnimation(new IModifier.IModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier iModifier, Object o) {

                        }

                        @Override
                        public void onModifierFinished(IModifier iModifier, Object o) {
                            // A negative value is computeCenteredScroll's "no scroll change
                            // needed" result.
                            if (scroll >= 0.f) {
                                scrollArea.setScrollPosition(scroll, 0.f, false);
                            }
                            listener.onBackgroundSelected(background);
                        }
                    });
                } else {
                    btn.setSelected(true);
                }
            }
        }
    }

	private float computeCenteredScroll(int index) {
		// желаемое положение области видимости: за один итем до выбранного
		float desiredXScroll = Math.max((itemOffset + itemSize) * (index - 1), scrollArea.getLowerBound().getX());
		
		// если текущий скролл правее желаемого - сдвигаем влево
		if(scrollArea.getCurrentOffset().getX() > desiredXScroll) {
			return desiredXScroll;
		}
		
		// правая граница видимости должна показать выбранный итем и следующий за ним
		float desiredXRight = (itemSize + itemOffset) * (index + 2) + itemOffset - scrollArea.getWidth();
		desiredXRight = Math.min(desiredXRight, scrollArea.getUpperBound().getX());
		
		// если текущий скролл левее - сдвигаем вправо
		if(scrollArea.getCurrentOffset().getX() < desiredXRight) {
			return desiredXRight;
		}
		
		// скролл менять не нужно
		return -1.f;
	}

	private void scrollToOffset(float offset) {
		// проверяем крайние варианты - первый и последний
		// всегда старемся центрировать
		float centerOffset = scrollArea.getWidth() / 2.f;
		
		// не надо сдвигать
		if(offset <= centerOffset) {
			return;
		}
		
		// надо скролить на максимум
		if(offset >= (scrollArea.getUpperBound().getX() - centerOffset)) {
			scrollArea.setScrollPosition(scrollArea.getUpperBound().getX() - scrollArea.getWidth(), 0f, false);
			return;
		}
		
		scrollArea.setScrollPosition(offset - centerOffset, 0f, false);
	}

	private void buildBackgrounds(final BackgroundItem selected, VertexBufferObjectManager vertexBufferManager) {
		Sprite image;
		float backgroundLeftOffset;
		// Centres each square preview vertically inside the scroll strip.
		float yPos = (scrollArea.getHeight() - itemSize) / 2;
		float centerOffset = 0.f;
		// Item i starts at itemOffset + i * (itemSize + itemOffset), matching the stride
		// computeCenteredScroll assumes.
		float xPos = itemOffset;
		float ribboneWidth = resources.getDimen(R.dimen.game_menu_backgrounds_vip_ribbon_size);

		float borderWidth = resources.getDimen(R.dimen.game_menu_backgrounds_border_width);

		for(final BackgroundItem bg : backgrounds) {
			Sprite backgroundImage = new Sprite(0, 0, itemSize, itemSize,
				resourceManager.findResource(bg.getPreviewName()),
				resources.getVertexBufferObjectManager());

			backgroundImage.setY(yPos);
			boolean isVip = bg.isVip();
			if (isVip) {
				image = new Sprite(0, 0, ribboneWidth, ribboneWidth,
					resourceManager.findResource("subscribe_ribbon_right"),
					vertexBufferManager);

				// Pins the ribbon to the preview's top-right corner.
				image.setX(backgroundImage.getWidth() - image.getWidth());
				image.setY(yPos);
			} else {
				image = null;
			}

			PieceSprite border = new PieceSprite(0, 0,
				backgroundImage.getWidth(),
				backgroundImage.getHeight(),
				borderWidth, vertexBufferManager);

			border.setY(yPos);
			border.setAlpha(0.7f);

			// selected is dereferenced for every item, so it must be non-null whenever the list is
			// non-empty.
			final boolean selectedBG = bg.getId().equals(selected.getId());
			backgroundLeftOffset = xPos;
                        
			final BackgroundItemSprite backgroundItemSprite = new BackgroundItemSprite(bg.getId(),
				selectedBG, backgroundImage, image, border,
				getHeight(), vertexBufferManager);
                        
			backgroundItemSprite.setPosition(backgroundLeftOffset, 0);
			xPos += backgroundImage.getWidth() + itemOffset;
			if(selectedBG) {
				// If no item matches, this stays 0 and scrollToOffset returns without scrolling.
				centerOffset = backgroundLeftOffset + backgroundImage.getWidth() / 2;
			}
			scrollArea.addEntity(backgroundItemSprite);
			panels.add(backgroundItemSprite);

			// Each click detector is registered on the scroll area, which hands touches to its
			// listeners before scrolling.
			scrollArea.addTouchListener(new ClickDetector(backgroundItemSprite) {
				@Override
				public void onClick() {
					selectBackground(bg, true);
				}
			});

		}
		
		// xPos now holds the full row width plus the trailing gap. The bound must be widened
		// before scrollToOffset reads it.
		scrollArea.expandUpperBound(xPos, 0);
		scrollToOffset(centerOffset);
		
		resources.addButton(scrollArea);
		resources.addButton(this);

		content.attachChild(scrollArea);
		
		// One texture region is used for both edge overlays; the right one is flipped
		// horizontally. They are attached after the scroll area, so they draw above the items.
		TextureRegion reflectLinRegion = resourceManager.findResource("game_menu_backgrounds_reflect_left");
		Sprite leftReflect = new Sprite(0, 0, reflectLinRegion.getWidth(), scrollArea.getHeight(), reflectLinRegion, resources.getVertexBufferObjectManager());
		leftReflect.setX(scrollArea.getX());
		leftReflect.setY(scrollArea.getY());

		final Sprite rightReflect = new Sprite(0, 0, reflectLinRegion.getWidth(), scrollArea.getHeight(), reflectLinRegion, resources.getVertexBufferObjectManager());
		rightReflect.setX(scrollArea.getX() + scrollArea.getWidth() - rightReflect.getWidth());
		rightReflect.setY(scrollArea.getY());
		rightReflect.setFlippedHorizontal(true);
		
		content.attachChild(leftReflect);
		content.attachChild(rightReflect);
	}


}
