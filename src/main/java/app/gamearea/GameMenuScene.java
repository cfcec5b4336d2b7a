/*
 * Overlay scene drawn above the puzzle game that holds a collapsible button panel, a backgrounds
 * panel and a side media panel, and dims the play field behind them. onShow builds and attaches
 * every panel, and onDetach reveals them by sliding the button panel out. The actionInProgress
 * flag blocks user actions while a panel animation runs. It is cleared by closeWithResult or by
 * the restore listener. Presses on one panel close the others, and presses elsewhere go through
 * handleBack, which closes the open panels and then closes the scene with a result code.
 */
package app.gamearea;

import android.content.Context;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.data.LayerType;
import com.rentania.mpuzzle.android.game.sprite.menu.BackgroundsPanel;
import com.rentania.mpuzzle.android.game.sprite.menu.MediaPlayerMenu;
import com.rentania.mpuzzle.android.game.sprite.menu.MediaPlayerMenuFactoryKt;
import com.rentania.mpuzzle.android.game.sprite.menu.MenuPanel2;
import com.rentania.utils.ModifierListenerAdapter;

import device.DeviceHelper;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

import game.scene.R;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.util.modifier.IModifier;

import app.menu.IconMenuButton;
import app.menu.MenuButton;
import app.menu.MenuButtonList;
import app.menu.TextMenuButton;
import app.background.BackgroundItem;
import app.loader.ResourceLoader;
import app.scene.PausableScene;
import org.andengine.engine.handler.timer.TimerHandler;
import difficulty.Difficulty;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import graphics.shape.BaseMenu;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import puzzle.util.SectorLoader;
import scene.ClickAction;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class GameMenuScene extends PausableScene implements IOnSceneTouchListener {

	public static final IEaseFunction logger = EaseLinear.getInstance();
	private PuzzleGameScene gameScreen;
	/**
	 * viewRect is the area covered by the dimming background; menuRect positions both the menu
	 * panel and the buttons panel.
	 */
	private RectF viewRect, menuRect;
	private com.rentania.mpuzzle.android.game.sprite.menu.MenuButton buttonsPanel;
	private MenuPanel2 menuPanel;
	private BaseMenu background;
	private BackgroundsPanel piecesPanel;
	private MediaPlayerMenu sidePanel;
	/**
	 * Handed to BackgroundsPanel.initBackgrounds when the backgrounds panel is built.
	 */
	private List<BackgroundItem> pieces;

	private TextMenuButton edgeButton;
	/**
	 * Null when showPreview is false.
	 */
	@Nullable
	private MenuButtonList previewButton;
	/**
	 * Null when showPreview is false or the device does not support popup preview.
	 */
	@Nullable
	private MenuButtonList popupPreviewButton;
	/**
	 * Created only when the puzzle has more than one piece type, so every use checks for null.
	 */
	private MenuButtonList scaleButton;

	private Difficulty puzzleInfo;
	/**
	 * Non-null only while the looping pulse runs, so updateScaleEffect uses it as its on/off flag.
	 */
	private LoopEntityModifier scaleModifier;
	@Nullable
	public TutorialZoomHint pendingScene;
	/**
	 * Set when a panel animation starts and cleared by closeWithResult or the restore listener;
	 * most handlers return early while it is true.
	 */
	private boolean actionInProgress = false;

	/**
	 * Cleared for 0.6 s after each zoom click, so repeated clicks are ignored until the timer
	 * restores it.
	 */
	private boolean scaleEnabled = true;
	private boolean showPreview;
	private boolean showHints;
	private boolean isVerticalLayout;
	private ResourceLoader texturePack;

	public GameMenuScene(Context context, Difficulty puzzleInfo, List<BackgroundItem> pieces, Engine engine,
											 PuzzleGameScene scene, float menuHeight, RectF fieldRect, RectF buttonsRect,
											 boolean showPreview,
											 boolean showHints,
											 boolean isVerticalLayout, ResourceLoader texturePack) {
		super(context, engine);
		shareTextureAtlas(scene);
		gameScreen = scene;
		this.puzzleInfo = puzzleInfo;
		this.pieces = pieces;
		this.viewRect = fieldRect;
		this.menuRect = buttonsRect;
		this.showPreview = showPreview;
		this.showHints = showHints;
		this.isVerticalLayout = isVerticalLayout;
		this.texturePack = texturePack;

		// The scene handles its own background touches through the two-argument onSceneTouchEvent
		// below, and it stays hidden until onDetach shows it.
		setOnSceneTouchListener(this);
		setVisible(false);
	}

	/**
	 * Ignored while an animation runs or while the backgrounds panel shows an unpaid VIP
	 * background. Otherwise it collapses the menu panel, and the scene closes with result 515 when
	 * the collapse starts.
	 */
	private void exitToMenu() {
		if(actionInProgress){
			return;
		}

		boolean menuBusy = isMenuBusy();
		if(menuBusy){
			return;
		}
		actionInProgress = true;
		setBackgroundAlpha(false);
		IModifier.IModifierListener<IEntity> listener = createEndListener(515);
		showMenuPanel(listener);
	}

	/**
	 * When the backgrounds panel is open on an unpaid VIP background, the press is turned into a
	 * buyVipBackground call and true is returned, so callers stop their own handling.
	 */
	private boolean tryDismissDialog(){
		boolean isGamePaused = isMenuBusy();
		if(isGamePaused){
			gameScreen.buyVipBackground();
			return true;
		}
		return false;
	}

	private void setBackgroundAlpha(boolean enabled){
		// 0.6 dims the field; 0 leaves the overlay attached but fully transparent.
		background.setAlpha(enabled ? 0.6f : 0);
	}

	/**
	 * Enabling starts a looping 1 to 1.2 to 1 pulse (0.4 s per cycle), but only if none is
	 * running. Disabling stops it and eases from the current scale back to 1 over 0.2 s, so a
	 * button stopped at 1.1 shrinks smoothly instead of snapping. Does nothing without a scale
	 * button.
	 */
	private void updateScaleEffect(boolean enable){
		if(scaleButton == null) return;
		if(enable){
			if(scaleModifier == null){
				ScaleModifier ltrScaleAnimation = new ScaleModifier(0.2f, 1, 1.2f);
				ltrScaleAnimation.setAutoUnregisterWhenFinished(true);
				ScaleModifier rtlScaleAnimation = new ScaleModifier(0.2f, 1.2f, 1);
				rtlScaleAnimation.setAutoUnregisterWhenFinished(true);
				SequenceEntityModifier inOutAnimation = new SequenceEntityModifier(ltrScaleAnimation, rtlScaleAnimation);
				scaleModifier = new LoopEntityModifier(inOutAnimation);
				scaleButton.getButton().registerEntityModifier(scaleModifier);
			}
		}else{
			if(scaleModifier != null){
				scaleButton.getButton().unregisterEntityModifier(scaleModifier);
				scaleModifier = null;

				ScaleModifier scaleAnimation = new ScaleModifier(0.2f, scaleButton.getButton().getScaleX(), 1
						, scaleButton.getButton().getScaleY(), 1);
				scaleAnimation.setAutoUnregisterWhenFinished(true);

				scaleButton.getButton().registerEntityModifier(scaleAnimation);
			}
		}
	}

	/**
	 * An already expanded panel returns at once, so actionInProgress is not set and the restore
	 * listener is never attached.
	 */
	private void slideOutPanel(IModifier.IModifierListener<IEntity> listener){
		if(menuPanel.isExpanded()){
			return;
		}
		actionInProgress = true;
		buttonsPanel.playExpandAnimation();
		menuPanel.extend(listener);
	}

	/**
	 * Возвращает первоначальное состояние панели
	 */
	private void resetPanels(){
		piecesPanel.show();
		sidePanel.show();
	}
	
	/**
	 * The hint stays in pendingScene after it is queued; finishPendingScene is what clears it.
	 */
	private void showPendingScene(){
		if(pendingScene != null){
			enqueueChildScene(pendingScene);
			updateScaleEffect(true);
		}
	}

	/**
	 * Closes the topmost open state with result 530. An expanded menu collapses and the other
	 * panels hide; otherwise the backgrounds panel hides with the side panel, or the side panel
	 * hides alone. Only one animation gets the listener, so closeWithResult runs once; with
	 * nothing open the scene closes at once.
	 */
	private void handleBack(){
		if(actionInProgress){
			return;
		}
		actionInProgress = true;
		setBackgroundAlpha(false);
		ModifierListenerAdapter<IEntity> listener = createEndListener(530);
		if(menuPanel.isExpanded()){
			showMenuPanel(listener);
			piecesPanel.hideWithCallback(null);
			sidePanel.hide();
		}else if(piecesPanel.isShown()){
			piecesPanel.hideWithCallback(listener);
			sidePanel.hide();
		}else if(sidePanel.isShown()){
			sidePanel.hideWithCallback(listener);
		}else {
			closeWithResult(530);
		}
	}

	/**
	 * The action is passed to the hint's transitionOut. pendingScene is cleared even when the hint
	 * was never shown, so a queued hint is dropped.
	 */
	private void finishPendingScene(int action){
		if(isScaleSceneActive()){
			((TutorialZoomHint)getChildScene()).transitionOut(action);
			updateScaleEffect(false);
		}
		pendingScene = null;
	}

	/**
	 * Closes in onModifierStarted rather than on finish, so the scene's exit begins together with
	 * the panel animation.
	 */
	private ModifierListenerAdapter<IEntity> createEndListener(int action){
		return new ModifierListenerAdapter<IEntity>(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				closeWithResult(action);
			}
		};
	}

	/**
	 * Unlocks input as soon as the slide-out starts, then queues any pending tutorial hint.
	 */
	private ModifierListenerAdapter<IEntity> createRestoreListener(){
		return new ModifierListenerAdapter<IEntity>(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				actionInProgress = false;
				showPendingScene();
			}
		};
	}

	/**
	 * When the panel is already collapsed nothing runs and the listener is never called.
	 */
	private void showMenuPanel(@Nullable IModifier.IModifierListener<IEntity> listener){
		if(menuPanel.isExpanded()){
			buttonsPanel.playCollapseAnimation();
			menuPanel.collapse(listener);
		}
	}
	
	/**
	 * Each flag closes one panel: isSideEnabled hides the backgrounds panel (after the VIP check),
	 * isPiecesEnabled collapses the menu and isMenuEnabled hides the side panel. For example, a
	 * press on the menu panel passes (false, true, true) and leaves the menu open. A handled VIP
	 * dialog returns before the hint is dismissed.
	 */
	private void handleTouchAction(boolean isPiecesEnabled, boolean isSideEnabled, boolean isMenuEnabled){
		if(isSideEnabled){
			boolean dialogHandled = tryDismissDialog();
			if(dialogHandled){
				return;
			}
			piecesPanel.hide();
		}
		if(isPiecesEnabled){
			showMenuPanel(null);
		}
		if(isMenuEnabled){
			sidePanel.hide();
		}
		finishPendingScene(531);
		setBackgroundAlpha(false);
	}

	/**
	 * For example, mode POPUP with target BACKGROUND gives NONE, so only the button matching the
	 * current mode shows pressed.
	 */
	private int pickPreviewState(LayerType active, LayerType target) {
		return active == target ? target.getId() : LayerType.NONE.getId();
	}
	
	/**
	 * Builds, in order: popup preview, preview, edge, scale (each only when its condition holds)
	 * and home. edgeButton is assigned only here, so setEdgeChecked needs onShow to have run.
	 */
	private List<MenuButton<?>> createMenuButtons(){
		List<MenuButton<?>> btnList = new ArrayList<>();
		
		if (showPreview) {
			if (DeviceHelper.supportsPopupPreview()) {
				popupPreviewButton = new MenuButtonList(R.string.game_menu_popup_preview, texturePack, engine.getVertexBufferObjectManager(), new ClickAction() {
					@Override
					public void onClick(Entity item) {
						// Mode changes are refused during an animation, while a tutorial hint is
						// active, or on an unpaid VIP background.
						if (actionInProgress || isScaleSceneActive()) {
							return;
						}
						if (popupPreviewButton == null) {
							return;
						}
						boolean canChangeBackground = gameScreen.isUnpaidVipBackground();
						if (canChangeBackground) {
							return;
						}
						// The next state id is a LayerType id, so with state NONE a click switches
						// the mode to POPUP.
						int nextState = popupPreviewButton.getButton().getNextState();
						gameScreen.setGameMode(LayerType.fromId(nextState));
					}
				});
				// State ids equal LayerType ids so that updatePreviewIcons can set them directly.
				popupPreviewButton.addButton(LayerType.NONE.getId(), "game_screen_menu_popup_preview");
				popupPreviewButton.addButton(LayerType.POPUP.getId(), "game_screen_menu_popup_preview_pressed");
				btnList.add(popupPreviewButton);
			}

			previewButton = new MenuButtonList(R.string.game_menu_btn_preview, texturePack, engine.getVertexBufferObjectManager(), new ClickAction() {
				@Override
				public void onClick(Entity item) {
					if (actionInProgress || isScaleSceneActive()) {
						return;
					}
					if (previewButton == null) {
						return;
					}
					boolean canChangeBackground = gameScreen.isUnpaidVipBackground();
					if (canChangeBackground) {
						return;
					}
					int nextState = previewButton.getButton().getNextState();
					gameScreen.setGameMode(LayerType.fromId(nextState));
				}
			});
			// This button toggles between NONE and BACKGROUND.
			previewButton.addButton(LayerType.NONE.getId(), "game_screen_menu_preview");
			previewButton.addButton(LayerType.BACKGROUND.getId(), "game_screen_menu_preview_pressed");
			btnList.add(previewButton);
		}

		edgeButton = new TextMenuButton("game_screen_menu_edge_pressed", "game_screen_menu_edge", R.string.game_menu_btn_border, texturePack, engine.getVertexBufferObjectManager(),
				new ClickAction() {
					@Override
					public void onClick(Entity item) {
						if (actionInProgress || isScaleSceneActive()) {
							return;
						}
						if(gameScreen.isUnpaidVipBackground()){
							return;
						}
						gameScreen.toggleEdgeFilter();
					}
				});
		// The edge button starts selected.
		edgeButton.setSelected(true);
		btnList.add(edgeButton);

		// Scaling is offered only when SectorLoader returns more than one piece type for this
		// puzzle and orientation.
		boolean isScalingEnabled = SectorLoader.getPieceTypes(puzzleInfo, isVerticalLayout).size() > 1;
		if (isScalingEnabled){
			scaleButton = new MenuButtonList(R.string.game_menu_btn_scale, texturePack, engine.getVertexBufferObjectManager(), new ClickAction() {
				private void onTimerFinished(TimerHandler pTimerHandler) {
					scaleEnabled = true;
					scaleButton.getButton().setEnabled(true);
				}

				@Override
				public void onClick(Entity item) {
					if (actionInProgress || !scaleEnabled) {
						return;
					}
					if(gameScreen.isUnpaidVipBackground()){
						return;
					}
					// Any tutorial hint is closed with action 0 before the zoom switches.
					finishPendingScene(0);
					scaleEnabled = false;
					scaleButton.getButton().setEnabled(false);
					scaleButton.getButton().getCurrentState();
					// The button stays disabled and scaleEnabled stays false until this 0.6 s
					// timer calls onTimerFinished.
					GameMenuScene.this.registerUpdateHandler(new TimerHandler(0.6f, handler -> onTimerFinished(handler)));
					gameScreen.switchZoom();
				}
			});
			// State 0 shows the zoom-in icons and state 1 the zoom-out icons; setScaleState maps
			// true to 0.
			scaleButton.addButton(0, "game_screen_menu_zoom_in_pressed", "game_screen_menu_zoom_in");
			scaleButton.addButton(1, "game_screen_menu_zoom_out_pressed", "game_screen_menu_zoom_out");
			btnList.add(scaleButton);
		}
		btnList.add(new IconMenuButton("game_screen_menu_home", "game_screen_menu_home_pressed", R.string.game_menu_btn_home, texturePack, engine.getVertexBufferObjectManager(), new ClickAction() {
			@Override
			public void onClick(Entity item) {
				exitToMenu();
			}
		}));
		return btnList;
	}
	
	/**
	 * Sized from the game area and screen height, with the game's current background passed as the
	 * initial selection.
	 */
	private BackgroundsPanel createPiecesPanel(){
		BackgroundsPanel pieces = new BackgroundsPanel(gameScreen.getAreaWidth(),
				gameScreen.getAreaHeight(), gameScreen.getScreenHeight(), this, texturePack, getVertexBufferObjectManager());
		pieces.initBackgrounds(gameScreen.getBackgroundItem(), this.pieces, gameScreen);
		return pieces;
	}
	
	private boolean isTouchingPieces(float x, float y){
		return piecesPanel.contains(x, y);
	}
	
	private boolean isTouchingMenu(float x, float y){
		return menuPanel.contains(x, y);
	}
	
	private boolean isTouchingSide(float x, float y){
		return sidePanel.contains(x, y);
	}

	private boolean isScaleSceneActive(){
		return (getChildScene() != null) && (getChildScene() instanceof TutorialZoomHint);
	}

	/**
	 * True only when the backgrounds panel is shown and the current background is an unpaid VIP
	 * one.
	 */
	private boolean isMenuBusy(){
		return piecesPanel.isShown() && gameScreen.isUnpaidVipBackground();
	}

	/**
	 * The result code goes to transitionOut; the scene is then hidden and the action lock
	 * released.
	 */
	private void closeWithResult(int res) {
		transitionOut(res);
		setVisible(false);
		actionInProgress = false;
	}

	public void setHintText(String info) {
		// Ignored until onShow has created the side panel.
		if (sidePanel != null){
			sidePanel.setDescription(info);
		}
	}
	
	public void refreshPieces() {
		BackgroundItem bg = gameScreen.getBackgroundItem();
		showPiece(bg);
	}

	/**
	 * Each preview button shows pressed only when gameMode equals its own layer type.
	 */
	public void updatePreviewIcons(LayerType gameMode) {
		if (previewButton != null){
			int state = pickPreviewState(gameMode, LayerType.BACKGROUND);
			previewButton.getButton().setCurrentState(state);
		}
		if (popupPreviewButton != null){
			int state = pickPreviewState(gameMode, LayerType.POPUP);
			popupPreviewButton.getButton().setCurrentState(state);
		}
	}
	
	public void setPendingScene(TutorialZoomHint scene){
		pendingScene = scene;
	}
	
	public void setEdgeChecked(boolean checked){
		edgeButton.getButton().setChecked(checked);
	}

	public void setScaleState(boolean scaleState) {
		if(scaleButton != null){
			scaleButton.getButton().setCurrentState(scaleState ? 0 : 1);
		}
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// The panel checks below run only when the base dispatch reports the event handled. Menu
		// is tested first, so it wins where regions overlap.
		boolean res = super.onSceneTouchEvent(pSceneTouchEvent);
		
		if(res){
			// Only the press closes other panels, not the move or release.
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
				if(isTouchingMenu(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					handleTouchAction(false, true, true);
				}else if(isTouchingPieces(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					handleTouchAction(true, false, true);
				}else if(isTouchingSide(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					handleTouchAction(true, true, false);
				}
			}
		}
		
		return res;
	}

	public MenuPanel2 getMenuPanel(){
		return menuPanel;
	}

	public MenuButtonList getScaleButton(){
		return scaleButton;
	}

	public void showPiece(BackgroundItem item) {
		piecesPanel.selectBackground(item, false);
	}
	
	/**
	 * Rebuilds every panel on each show, and the panel fields stay null until then. Attach order
	 * is draw order: background, menu panel, buttons panel, backgrounds panel, side panel.
	 */
	@Override
	public void onShow(){
		super.onShow();

		background = new BaseMenu(viewRect.left, viewRect.top, viewRect.width(), viewRect.height(), getVertexBufferObjectManager());
		background.setColor(new Color(0.f, 0.f, 0.f));
		setBackgroundAlpha(false);
		attachChild(background);

		// One button size from resources is shared by the menu panel and the buttons panel.
		float buttonSize = getContext().getResources().getDimension(R.dimen.game_menu_btn_height);
		menuPanel = new MenuPanel2(createMenuButtons(), menuRect, !isVerticalLayout,
				buttonSize, this, texturePack, getVertexBufferObjectManager());
		attachChild(menuPanel);

		buttonsPanel = new com.rentania.mpuzzle.android.game.sprite.menu.MenuButton(menuRect, !isVerticalLayout,
				buttonSize, this, getVertexBufferObjectManager(), texturePack);
		attachChild(buttonsPanel);

		piecesPanel = createPiecesPanel();
		attachChild(piecesPanel);

		sidePanel = MediaPlayerMenuFactoryKt.create(gameScreen.getAreaWidth(),
				showHints, 
				gameScreen.isMusicEnabled(), 
				gameScreen.isSoundEnabled(), 
				gameScreen, 
				this, 
				texturePack, 
				getVertexBufferObjectManager());
		// The current music title is shown first, and setHintText replaces it later.
		sidePanel.setDescription(gameScreen.getMusicTitle());
		attachChild(sidePanel);
	}

	public boolean hasOpenPanel() {
		return menuPanel.isExpanded()
				|| piecesPanel.isShown()
				|| sidePanel.isShown();
	}

	public boolean isBusy() {
		return actionInProgress;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene entity, TouchEvent pSceneTouchEvent) {
		if(entity == this){
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && !actionInProgress && !isTouchingMenu(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				if (!isScaleSceneActive()) {
					boolean dialogHandled = tryDismissDialog();
					if(!dialogHandled){
						handleBack();
					}
					return true;
				}
				finishPendingScene(531);
			}
		}
		return false;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		IModifier.IModifierListener<IEntity> listener = createRestoreListener();
		slideOutPanel(listener);
		
		if(pendingScene == null){
			resetPanels();
		}

		setBackgroundAlpha(pendingScene == null);
		setVisible(true);
	}

	/**
	 * Ignored during an animation or when no panel is open. With the menu expanded it acts like
	 * back; when only the backgrounds or side panel is open it re-runs the reveal through
	 * onDetach.
	 */
	public void onMenuButtonPressed() {
		if(actionInProgress){
			return;
		}
		boolean hasOpenPanel = hasOpenPanel();
		if(!hasOpenPanel){
			return;
		}

		boolean isMenuExpanded = menuPanel.isExpanded();
		if(isMenuExpanded){
			boolean dialogHandled = tryDismissDialog();
			if(dialogHandled){
				return;
			}
			handleBack();
		}
		else{
			onDetach();
		}
	}

	@Override
	public boolean shouldDispose() {
		return false;
	}

}
