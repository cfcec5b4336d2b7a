/*
 * Runs one jigsaw game screen on AndEngine. It lays the screen out from a tree of layout nodes,
 * builds the piece trays, the zoomable board group and the menu, finish and tutorial overlays, and
 * passes game events to a host callback interface. The constructor builds only the layout and the
 * child scenes. onShow does the loading in a fixed order (puzzle data, panels, textures, saved
 * state, sprites, layout mode), and the sprite and texture helpers depend on that order. A
 * BoardController owns the pieces and groups, and this scene registers itself with it as board
 * view and piece tracker. The scene moves and scales boardGroup so that one sector is shown at a
 * time. Touches pass through inputState, which can block input or wait for one press to zoom back
 * after a full-board view.
 */
package app.gamearea;

import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.modifier2.Modifier;

import app.atlas.TexturePackerAtlasHolder;
import app.background.BackgroundItem;
import app.background.BackgroundTheme;
import app.background.TextureShaderProgram;
import app.board.BorderPanel;
import app.board.ClippedSpriteGroup;
import app.board.ModifiableSprite;
import app.board.PieceTray;
import app.board.PuzzlePiece;
import app.board.ShadowSprite;
import app.graphics.ScaleType;
import app.graphics.ScalingBitmapWrapper;
import app.layout.LayoutHelper;
import app.loader.ResourceLoader;
import app.puzzle.board.BoardController;
import app.puzzle.board.BoardView;
import app.puzzle.board.MergeResult;
import app.puzzle.board.Piece;
import app.puzzle.board.PieceGroup;
import app.puzzle.board.PieceSpawner;
import app.puzzle.board.Sector;
import app.puzzle.board.PuzzleBoard;
import game.tile.Tile;
import game.tile.TileGroup;
import game.tile.ImageRequest2;
import app.save.GroupRecord;
import app.save.PieceRecord;
import app.save.PreviewInfo;
import app.save.GameState;
import app.scene.ConfigurableScene;
import app.scene.BuyButtonWrapper;
import app.scene.PausableScene;

import atlas.AtlasPage;
import atlas.Atlas;

import backdrop.BackdropSource;
import backdrop.ScaledBackdrop;

import scene.ClickAction;
import scene.StatefulButton;
import scene.MainThreadClickable;

import org.andengine.engine.camera.Camera;

import org.andengine.util.color.Color;

import com.rentania.mpuzzle.android.PuzzleDataLoader;
import com.rentania.mpuzzle.android.SoundManager;
import com.rentania.mpuzzle.android.game.data.ImageInfo;
import com.rentania.mpuzzle.android.game.data.LayerType;
import com.rentania.mpuzzle.android.game.data.Orientation;
import com.rentania.mpuzzle.android.game.data.Vector2;
import com.rentania.mpuzzle.android.game.sprite.menu.BackgroundsPanel;
import com.rentania.mpuzzle.android.game.sprite.menu.FinishMenuSprite;
import com.rentania.mpuzzle.android.game.sprite.menu.MediaPlayerMenu;
import com.rentania.mpuzzle.android.game.sprite.menu.MenuButton;
import com.rentania.utils.AssetConstants;
import com.rentania.utils.RenderInit;
import com.rentania.utils.ResourceUtils;

import device.DeviceHelper;

import difficulty.Difficulty;
import difficulty.TutorialSettings;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

import game.sprite.PieceSprite;

import game.scene.R;

import image.FramedImageSource;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import layout.LayoutNode;

import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;

import kotlin.Unit;

import org.andengine.engine.Engine;
import org.andengine.opengl.util.GLState;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

import preview.BackgroundPreview;
import preview.BackgroundShader;
import preview.PreviewSprite;
import preview.ToggleSprite;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.primitive.Line;

import sectors.SceneSetup;
import puzzle.util.SectorLoader;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.shape.RectangularShape;

import org.andengine.entity.sprite.Sprite;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.text.AutoWrap;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.PixelFormat;
import app.source.BitmapSource;
import org.andengine.opengl.texture.region.TextureRegion;


import timber.log.Timber;

import org.andengine.engine.handler.timer.TimerHandler;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

import app.touch.GameEventListener;

/**
 * Implements the board, spawner, background, media-player and install-dialog callbacks itself, so
 * the child panels and the BoardController all call back into this one object.
 */
public class PuzzleGameScene extends ConfigurableScene implements BackgroundsPanel.BackgroundSelectListener,
        MediaPlayerMenu.MediaPlayerListener, PieceSpawner, BoardView, InstallGameScene.InstallGameListener {
    public static final Color DARK_COLOR = new Color(0.101960786F, 0.101960786F, 0.101960786F);
    /**
     * Whether the edge filter is on. toggleEdgeFilter flips it, and setInteractive passes it to
     * the trays and the menu.
     */
    private boolean edgeFilter;
    private ItemsListener pieceDropListener;
    /**
     * Counts drawn frames. onManagedDraw runs the load-finished steps only when it equals 1, which
     * is the second draw.
     */
    private int frameCount;
    /**
     * Scene rectangle of the game area, cached at the end of createPanels. fillGroupBounds, the
     * preview sprite and getClippedPuzzleAreaBounds read it, so they need createPanels to have run
     * first.
     */
    private RectF areaRect;
    private boolean zoomTutorialShown;
    private PieceSprite border;
    private LayoutNode screenLayout;
    @Nullable
    private GameAreaGiftRenderer hintController;
    private LayoutNode backgroundNode;
    private int gridWidth;
    private LayoutNode previewLayout;
    private int gridHeight;
    private LayoutNode closeButtonLayout;
    private LayoutNode previewImageLayout;
    private LayoutNode areaLayout;
    private LayoutNode puzzleLayout;
    private Atlas puzzleData;
    private TileGroup puzzleGrid;
    /**
     * One texture atlas per page of puzzleData, indexed by page number. It is null before
     * loadPieceTextures and after unloadPieceTextures.
     */
    private BitmapTextureAtlas[] pieceTextures;
    private LayoutNode mainPanelLayout;
    private LayoutNode secondaryPanelLayout;
    @Nullable
    private PreviewSprite previewSprite;
    @Nullable
    private MenuButton menuButton;
    private Sprite backgroundSprite;
    @Nullable
    private Rectangle adPanel;
    private BorderPanel mainPanel;
    private BorderPanel secondaryPanel;
    private PieceTray primaryTray;
    private PieceTray secondaryTray;
    private ITexture puzzleTexture;
    private TextureRegion puzzleRegion;
    private BitmapSource puzzleBitmap;
    @Nullable
    private TutorialHand dragTutorial;
    @Nullable
    private TutorialHandHint homeTutorial;
    @Nullable
    private TutorialMenuHint menuTutorial;
    private boolean menuTutorialDismissed;
    private Sprite finishOverlay = null;
    /**
     * Holds every child scene created in the constructor. Engine setup, menu listeners, pause,
     * resume and unload are applied to each entry in this list.
     */
    private List<PausableScene> childScenes = new ArrayList<>();
    /**
     * Set by finishPuzzle. Once it is true, savePuzzle stores nothing, and openMenu and the back
     * key act as they do for a finished game.
     */
    private boolean puzzleCompleted = false;
    private BackgroundPreview backgroundPreview = null;
    /**
     * Direction in which nextSchemeType walks the scheme list while it is between the two ends.
     */
    private boolean forwardDirection = true;
    /**
     * Controls onSceneTouchEvent. It is DISABLED while the board fits to full screen and WAIT_DOWN
     * until the next press zooms back to the sector.
     */
    private InputState inputState = InputState.ENABLED;
    /**
     * Overlay layer shown now. setGameMode fades this layer out before it stores the new one.
     */
    private LayerType gameMode = LayerType.NONE;
    private ImageRequest2 puzzle;
    private final Difficulty difficulty;
    /**
     * Taken from isCropped(). getMaxPieceSize checks the same flag to decide whether to measure
     * both sides of a piece.
     */
    private final boolean rotationEnabled;
    /**
     * Decides whether a banner panel and a second tray exist, through isWithBanner() and
     * isSecondary().
     */
    private TutorialMenuType trayMode;
    private GameCallbacks host;
    private TutorialSettings tutorialConfig;
    /**
     * Reused as the target of fillGroupBounds in returnHiddenPieces, so each call does not
     * allocate a new RectF.
     */
    private RectF dropRect;
    private ResourceLoader uiAtlas;
    private BackgroundItem background;
    private LayoutHelper layoutHelper;
    private FinishMenuSprite finishMenu;
    private GameMenuScene menuScene;
    @Nullable
    private TutorialRotationHint rotationTutorial;
    @Nullable
    private TutorialZoomHint zoomTutorial;
    @Nullable
    private InstallGameScene installGameScene;
    @Nullable
    private InstallDialog lastPuzzleScene;
    private ClippedSpriteGroup boardGroup;
    private BoardController boardController;
    private LoadingPanel startOverlay;

    public PuzzleGameScene(ImageRequest2 puzzleInfo, GameCallbacks callbacks, Context context, Engine engine,
            boolean sharingEnabled, boolean menuHidden, TutorialSettings config) {
        super(context, engine);
        puzzle = puzzleInfo;
        difficulty = puzzleInfo.getImageInfo();
        rotationEnabled = puzzle.isCropped();
        trayMode = puzzle.getCacheInfo();
        host = callbacks;
        tutorialConfig = config;
        dropRect = new RectF();
        // The UI atlas is created here, loaded in onShow and unloaded in unloadScene.
        uiAtlas = new TexturePackerAtlasHolder("atlases/ui", "ui.json", engine.getTextureManager());
        uiAtlas.release();
        RenderInit.init();
        // The background item must exist before createLayout, which reads its URI for the
        // background node.
        background = loadBackgroundItem();
        layoutHelper = new LayoutHelper(context, this);
        // The layout is built before the finish menu and the menu scene because both take their
        // rectangles from layout nodes.
        initTextureAtlas();
        createLayout(engine);
        float[] mainPanelPosition = getNodePosition(mainPanelLayout);
        // hideMenu is true when either puzzle.isEnabled() or menuHidden holds.
        boolean hideMenu = puzzle.isEnabled() || menuHidden;
        finishMenu = new FinishMenuSprite(getNodeRect(mainPanelLayout), puzzle.isDownloadable(), puzzle.isCompleted(),
                hideMenu, uiAtlas, this, getVertexBufferObjectManager());
        // One step above the main panel's layout z-index, the same level that createPanels later
        // gives the main panel.
        finishMenu.setZIndex(layoutHelper.getZIndex(mainPanelLayout) + 1);
        finishMenu.setButtonsVisible(sharingEnabled);
        menuScene = new GameMenuScene(context, difficulty, puzzle.getFilters(), engine, this, mainPanelPosition[0],
                getNodeRect(areaLayout), getNodeRect(mainPanelLayout), !puzzle.isEditable(), puzzle.isResumable(),
                !puzzle.isDownloadable(), uiAtlas);
        // Each optional child scene below is created only when its tutorial or read-only flag asks
        // for it. It then joins childScenes, so it is paused, resumed and unloaded together with
        // the menu.
        childScenes.add(menuScene);
        if (config.isRotationTutorialEnabled()) {
            rotationTutorial = new TutorialRotationHint(getNodeRect(areaLayout), context, engine, this, uiAtlas);
            childScenes.add(rotationTutorial);
        }
        if (config.hasZoomTutorialType()) {
            zoomTutorial = new TutorialZoomHint(menuScene, !puzzle.isDownloadable(), context, engine, uiAtlas);
            childScenes.add(zoomTutorial);
        }
        // Read-only puzzles get both end screens now. showFinishScreen later picks one of them by
        // host.isLastPuzzle().
        if (puzzle.isReadOnly()) {
            installGameScene = new InstallGameScene(context, engine, this);
            childScenes.add(installGameScene);
            lastPuzzleScene = new InstallDialog(context, engine, this);
            childScenes.add(lastPuzzleScene);
        }
        // Runs once all child scenes are in the list, so every one of them gets the engine and, on
        // the next step, the shared menu listener.
        initChildScenes(engine);
        // The board group starts at the area size. onShow resizes it to the puzzle image once the
        // puzzle data is loaded.
        boardGroup = new ClippedSpriteGroup(0.0F, 0.0F, getAreaWidth(), getAreaHeight());
        layoutHelper.setCurrentEntity(areaLayout, boardGroup);
        setupMenuListeners();
        // Anonymous subclass. When a group is moved aside, it also switches off the drag tutorial
        // hand if that hand is still active.
        this.boardController = new BoardController(trayMode, !puzzle.isDownloadable()) {
            @Override
            public void onPieceMovedAside(PieceGroup group, float x, float y) {
                super.onPieceMovedAside(group, x, y);
                if (PuzzleGameScene.this.dragTutorial != null && PuzzleGameScene.this.dragTutorial.isActive()) {
                    PuzzleGameScene.this.dragTutorial.setActive(false);
                }
            }
        };
        this.boardController.setBoardView(this);
        this.boardController.setPieceTracker(getSceneRoot());
        // The loading overlay is created here but attached only near the end of onShow, above the
        // board.
        startOverlay = new LoadingPanel(this, engine, puzzle.getOutputFile());
        // Must run after finishMenu exists, because the ad panel copies its z-index.
        createAdPanel();
    }

    /**
     * The 41x29 difficulty always gets NONE. Any other difficulty draws a number from 0 to
     * Orientation.values().length − 1 with a clock-seeded Random and passes it to fromCode.
     */
    private Orientation randomOrientation() {
        return difficulty == Difficulty.DIFF_41x29 ? Orientation.NONE
                : Orientation.fromCode(new Random(System.currentTimeMillis())
                .nextInt(Orientation.values().length));
    }

    /**
     * Replaces the primary tray with the finish menu. The menu button is removed only when the
     * puzzle is not in enabled mode, which is the only mode that creates it.
     */
    private void showFinishMenu() {
        primaryTray.setVisible(false);
        finishMenu.setVisible(true);
        if (!puzzle.isEnabled()) {
            removeMenuButton();
        }
    }

    /**
     * Replaces the background sprite. The old sprite is detached and disposed first. The new one
     * is built from the node's current URI and rescaled to cover the board, and then the groups
     * are laid out again over it.
     */
    private void updateBackgroundSprite(LayoutNode node) {
        boardGroup.detachChild(backgroundSprite);
        backgroundSprite.dispose();
        Sprite sprite = backgroundSprite = createBackgroundSprite(node);
        boardGroup.attachChild(sprite);
        scaleBackground();
        boardController.relayoutGroups();
    }

    /**
     * Walks the available layout types back and forth. From the first entry it steps forward, from
     * the last it steps back, and in between it follows forwardDirection. With types A, B, C,
     * current B and forward set, it returns C. From C it returns B and turns backward. A list with
     * a single type returns the current type.
     */
    private PuzzleBoard.LayoutType nextSchemeType() {
        PuzzleBoard.LayoutType current = boardController.getBoardStatistics();
        List<PuzzleBoard.LayoutType> types = SectorLoader.getPieceTypes(puzzle.getImageInfo(), !puzzle.isDownloadable());
        if (types.size() == 1) {
            return current;
        }
        int index = types.indexOf(current);
        int next;
        if (index == 0) {
            next = index + 1;
            forwardDirection = true;
        } else if (index == types.size() - 1) {
            next = index - 1;
            forwardDirection = false;
        } else {
            next = forwardDirection ? index + 1 : index - 1;
        }
        return types.get(next);
    }

    /**
     * Synchronized so that overlapping save triggers build and store one state at a time. Nothing
     * is stored after completion, or while the board holds no groups.
     */
    private synchronized void savePuzzle() {
        if (puzzleCompleted) {
            return;
        }
        if (boardController.getBoardGroups().size() > 0) {
            GameState save = boardController.buildGameState(puzzle);
            host.savePuzzle(puzzle, save);
        }
    }

    /**
     * Counts the pieces in all board groups, whether they are correct or not. onGroupPlaced uses
     * this count for the after-three-pieces zoom tutorial.
     */
    private int countGroupedPieces() {
        int count = 0;
        for (PieceGroup group : boardController.getBoardGroups()) {
            count += group.getPieceCount();
        }
        return count;
    }

    // Fits the shape into the game area keeping its aspect ratio and centers it.
    private void fitToScreen(RectangularShape shape, CompletionListener listener, boolean animate) {
        float areaWidth = getAreaWidth();
        float areaHeight = getAreaHeight();
        float aspect = shape.getWidthScaled() / shape.getHeightScaled();
        float scale = shape.getScaleX();
        boolean scaled;
        // When the area's ratio is larger than the shape's, height limits the fit; otherwise width
        // does. Example: an area of 1000×500 (ratio 2) and a shape scaled to 800×800 (ratio 1).
        // Height decides, so scale is multiplied by 500/800 = 0.625.
        if (areaWidth / areaHeight > aspect) {
            // Within one pixel of the target size the scale stays as it is, but the shape is still
            // recentred below.
            if (!(Math.abs(areaHeight - shape.getHeightScaled()) > 1.0F)) {
                scaled = false;
            } else {
                scale *= areaHeight / shape.getHeightScaled();
                scaled = true;
            }
        } else if (!(Math.abs(areaWidth - shape.getWidthScaled()) > 1.0F)) {
            scaled = false;
        } else {
            scale *= areaWidth / shape.getWidthScaled();
            scaled = true;
        }
        // The position comes from the new scale, so the shape ends up centred. In the example an
        // 800-wide shape at 0.625 is 500 wide, so x = (1000 − 500) / 2 = 250.
        float width = shape.getWidth() * scale;
        float height = shape.getHeight() * scale;
        float x = (areaWidth - width) / 2.0F;
        float y = (areaHeight - height) / 2.0F;
        // Only a real rescale is animated: a 0.5 s pause, then move and scale together over 0.5 s.
        // The listener fires when that pair finishes.
        if (scaled && animate) {
            DelayModifier delay = new DelayModifier(0.5F);
            ScaleModifier zoom = new ScaleModifier(0.5F, shape.getScaleX(), scale, EaseLinear.getInstance());
            MoveModifier move = new MoveModifier(0.5F, shape.getX(), x, shape.getY(), y, EaseLinear.getInstance());
            ParallelEntityModifier parallel = new ParallelEntityModifier(move, zoom);
            parallel.addModifierListener(new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
                    if (listener != null) {
                        listener.onCompleted();
                    }
                }

                @Override
                public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {}
            });
            SequenceEntityModifier sequence = new SequenceEntityModifier(delay, parallel);
            sequence.setAutoUnregisterWhenFinished(true);
            // Drops modifiers still pending on the shape, so an earlier fit cannot run against
            // this one.
            shape.clearEntityModifiers();
            shape.registerEntityModifier(sequence);
        } else {
            // With no rescale or no animation, the shape jumps straight into place and the
            // listener runs before fitToScreen returns.
            shape.setX(x);
            shape.setY(y);
            shape.setScale(scale);
            if (listener != null) {
                listener.onCompleted();
            }
        }
    }

    /**
     * Applies the chosen background everywhere it shows: the node URI, the panel colours and the
     * board's background sprite. A VIP item without a VIP account is never stored as the game
     * background. Instead, purchase starts when the menu has no open panel or is busy.
     */
    private void applyBackgroundItem(BackgroundItem item) {
        background = item;
        backgroundNode.setUri(item.getBackground());
        mainPanel.setColor(item.getContainerColor());
        // secondaryPanel exists only when there is a secondary tray, hence the null check.
        IEntity panel = this.secondaryPanel;
        if (panel != null) {
            panel.setColor(item.getContainerColor());
        }
        updateBackgroundSprite(backgroundNode);
        if (item.isVip() && !host.isVipAccount()) {
            if (!menuScene.hasOpenPanel() || menuScene.isBusy()) {
                buyVipBackground();
            }
        } else {
            host.setGameBackground(item.getId());
        }
    }

    /**
     * POPUP fades the floating preview to full alpha. BACKGROUND fades the board-sized preview to
     * 0.15, the resting alpha that createPreview gives it. Every other layer, NONE included, does
     * nothing.
     */
    private void animateLayer(LayerType layer, boolean show) {
        switch (layer) {
            case POPUP:
                fadeLayer(previewSprite, 1.0F, show);
                break;
            case BACKGROUND:
                fadeLayer(backgroundPreview, 0.15F, show);
                break;
            default:
                break;
        }
    }

    /**
     * Stops and clears the menu hint if one was created and tells the host. It also sets
     * menuTutorialDismissed, so showMenuTutorial will not create another hint.
     */
    private void hideMenuTutorial() {
        TutorialMenuHint tutorial = this.menuTutorial;
        if (tutorial != null) {
            tutorial.stopHandAnimation();
            this.menuTutorial.clear();
            host.onTutorialMenuHidden();
            menuTutorialDismissed = true;
        }
    }

    /**
     * Fades a layer in or out over 0.25 s. When showing, the layer is made visible first so the
     * fade can be seen. The layer is disabled during the fade and, when the fade ends, re-enabled
     * with its final visibility.
     */
    private void fadeLayer(ToggleSprite layer, float alpha, boolean show) {
        if (show) {
            layer.setVisible(true);
        }
        layer.setEnabled(false);
        AlphaModifier fade = new AlphaModifier(0.25F, show ? 0.0F : alpha, show ? alpha : 0.0F);
        fade.setAutoUnregisterWhenFinished(true);
        fade.addModifierListener(new IModifier.IModifierListener<IEntity>() {
            @Override
            public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
                layer.setVisible(show);
                layer.setEnabled(true);
            }

            @Override
            public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {}
        });
        layer.clearEntityModifiers();
        layer.registerEntityModifier(fade);
        // Sets the start alpha at once, so the first frame already matches the modifier's starting
        // value.
        layer.setAlpha(show ? 0.0F : alpha);
    }

    /**
     * Builds the dark banner panel only when the tray mode has a banner. Its thickness is the
     * host's ad view height. With isDownloadable() false it is a full-width strip at the bottom,
     * with a top divider and decor rotated by 90°. Otherwise it is a full-height strip on the
     * right with a left divider. onShow attaches it.
     */
    private void createAdPanel() {
        if (!trayMode.isWithBanner()) {
            return;
        }
        float decorWidth = getDimen(R.dimen.game_menu_ad_panel_decor_width);
        float decorHeight = getDimen(R.dimen.game_menu_ad_panel_decor_height);
        IEntity decor = new Sprite(0.0F, 0.0F, decorWidth, decorHeight,
                uiAtlas.findResource("game_screen_panel_ad_decor"), getVertexBufferObjectManager());
        int adViewHeight = host.getAdViewHeight();
        Line divider;
        if (!puzzle.isDownloadable()) {
            float panelHeight = adViewHeight;
            adPanel = new Rectangle(0.0F, getScreenHeight() - panelHeight, getScreenWidth(), panelHeight,
                    getVertexBufferObjectManager());
            decor.setRotation(90.0F);
            divider = createLine(0.0F, 0.0F, getScreenWidth(), 0.0F, Color.WHITE);
        } else {
            float panelWidth = adViewHeight;
            adPanel = new Rectangle(getScreenWidth() - panelWidth, 0.0F, panelWidth, getScreenHeight(),
                    getVertexBufferObjectManager());
            divider = createLine(0.0F, 0.0F, 0.0F, getScreenHeight(), Color.WHITE);
        }
        // Centres the decor within the panel, in the panel's local coordinates.
        decor.setX((adPanel.getWidth() - decorWidth) / 2.0F);
        decor.setY((adPanel.getHeight() - decorHeight) / 2.0F);
        adPanel.setColor(DARK_COLOR);
        adPanel.attachChild(decor);
        adPanel.attachChild(divider);
        adPanel.setZIndex(finishMenu.getZIndex());
    }

    /**
     * Loads the sectors for the given type into the controller's secondary board, rebuilds the
     * board and resizes the cells. It then makes an animated zoom to a sector, and that zoom also
     * selects an unsolved sector, reshuffles the trays and saves.
     */
    private void applySchemeType(PuzzleBoard.LayoutType type) {
        PuzzleBoard scheme = SectorLoader.loadSectors(puzzle.getImageInfo(), type);
        boardController.setSecondaryBoard(scheme);
        boardController.rebuildBoard();
        boardController.updateCellSize();
        zoomToSector(LayoutMode.WITHOUT_FULLSCREEN, null);
    }

    /**
     * Takes the larger of the two board-to-area ratios as one factor for both axes, then centres
     * the sprite on the board. With a 2000×1440 board and a 1000×600 area the ratios are 2 and
     * 2.4, so the scale is 2.4.
     */
    private void scaleBackground() {
        float boardWidth = boardGroup.getWidth();
        float boardHeight = boardGroup.getHeight();
        float scale = Math.max(boardWidth / getAreaWidth(), boardHeight / getAreaHeight());
        backgroundSprite.setScale(scale);
        backgroundSprite.setX((boardGroup.getWidth() - backgroundSprite.getWidth() * scale) / 2.0F);
        backgroundSprite.setY((boardGroup.getHeight() - backgroundSprite.getHeight() * scale) / 2.0F);
    }

    /**
     * The menu is not opened while the controller reports isGroupFull().
     */
    private void showMenuScene() {
        if (!boardController.isGroupFull()) {
            enqueueChildScene(menuScene);
        }
    }

    /**
     * Sizes the border layout node to the puzzle image at the board origin, builds the frame
     * sprite from it and attaches the frame to the board.
     */
    private void createBorder() {
        layoutHelper.setX(puzzleLayout, 0.0F);
        layoutHelper.setY(puzzleLayout, 0.0F);
        layoutHelper.setOuterWidth(puzzleLayout, puzzleData.getWidth());
        layoutHelper.setOuterHeight(puzzleLayout, puzzleData.getHeight());
        (border = createBorder(puzzleLayout)).setZIndex(-9999998);
        border.setTag(1337001);
        boardGroup.attachChild(border);
    }

    /**
     * The full-image overlay is created once, at the board's z-index, and sorted into the scene;
     * later calls only make it visible again. A single remaining group is then moved to the
     * origin.
     */
    private void showFinishOverlay() {
        IEntity overlay = this.finishOverlay;
        if (overlay == null) {
            (this.finishOverlay = createFinishSprite()).setZIndex(boardGroup.getZIndex());
            attachChild(this.finishOverlay);
            sortChildren();
        } else {
            overlay.setVisible(true);
        }
        centerSingleGroup();
    }

    /**
     * One listener serves all child scenes, so a menu item id from any of them ends up in
     * onMenuItemClicked.
     */
    private void setupMenuListeners() {
        BuyButtonWrapper listener = id -> onMenuItemClicked(id);
        for (PausableScene scene : childScenes) {
            scene.addListener(listener);
        }
    }

    /**
     * Builds the layout tree: background, preview (with image and close button), area (with
     * border_area inside), main panel and, when there is a secondary tray, a secondary panel.
     * Panel and area placement depends on isDownloadable(). false puts the panels in a strip
     * across the bottom and true puts them in a column on the right. In both layouts the ad height
     * stays free at that edge.
     */
    private void createLayout(Engine engine) {
        LayoutNode root = screenLayout = new LayoutNode("game_screen");
        layoutHelper.bindToScene(root);
        layoutHelper.setCurrentEntity(screenLayout, this);
        // Layouts with a banner use a different background node id.
        backgroundNode = screenLayout.addDefaultChild(trayMode.isWithBanner() ? "background" : "background_no_ads");
        previewImageLayout = (previewLayout = screenLayout.addDefaultChild("preview")).addDefaultChild("image");
        closeButtonLayout = previewLayout.addDefaultChild("button").addDefaultChild("close");
        LayoutNode area = areaLayout = screenLayout.addDefaultChild("area");
        layoutHelper.stackAbove(area, backgroundNode);
        puzzleLayout = areaLayout.addBorderChild("border_area");
        Uri backgroundUri = background.getBackground();
        // The background image and the preview drawable set the size of those nodes before the
        // rest is placed.
        layoutHelper.setImageAndRefresh(backgroundNode, backgroundUri);
        layoutHelper.setSizeAndRefresh(previewLayout, R.drawable.game_screen_preview);
        layoutHelper.setColorRes(puzzleLayout, R.color.puzzle_background_frame);
        float strokeWidth = ResourceUtils.getInstance().getDimension(getContext(), R.dimen.puzzle_width_stroke);
        layoutHelper.setLineWidth(puzzleLayout, strokeWidth);
        layoutHelper.setLineWidth(puzzleLayout, strokeWidth);
        int previewWidth = ResourceUtils.getInstance().getDimensionPixelSize(getContext(), R.dimen.preview_image_width);
        int previewHeight = ResourceUtils.getInstance().getDimensionPixelSize(getContext(), R.dimen.preview_image_height);
        mainPanelLayout = screenLayout.addDefaultChild("main_panel");
        float panelWidth = ResourceUtils.getInstance().getDimension(getContext(), R.dimen.panel_width);
        // Space kept free for the banner next to the panel. It is zero when there is no banner.
        float adHeight;
        if (trayMode.isWithBanner()) {
            adHeight = host.getAdViewHeight();
        } else {
            adHeight = 0.0F;
        }
        // Bottom strip: its height is the panel_width dimension and it sits just above the banner.
        // Example: screen height 1080, banner 100 and panel 200 give y = 1080 − 100 − 200 = 780.
        if (!puzzle.isDownloadable()) {
            layoutHelper.setOuterHeight(mainPanelLayout, panelWidth);
            layoutHelper.setY(mainPanelLayout, getScreenHeight() - adHeight - layoutHelper.getOuterHeight(mainPanelLayout));
            layoutHelper.alignRightEdgeOfParent(mainPanelLayout);
        } else {
            layoutHelper.setOuterWidth(mainPanelLayout, panelWidth);
            layoutHelper.setX(mainPanelLayout, getScreenWidth() - adHeight - layoutHelper.getOuterWidth(mainPanelLayout));
            layoutHelper.alignBottomOfParent(mainPanelLayout);
        }
        layoutHelper.stackAbove(mainPanelLayout, areaLayout);
        // The area is then placed against the main panel in the same orientation.
        if (!puzzle.isDownloadable()) {
            layoutHelper.alignRightEdgeOfParent(areaLayout);
            layoutHelper.matchHeight(areaLayout, mainPanelLayout);
        } else {
            layoutHelper.alignBottomOfParent(areaLayout);
            layoutHelper.alignRightOf(areaLayout, mainPanelLayout);
        }
        // A second panel of the same thickness sits next to the main one, and the area is placed
        // against this panel instead.
        if (trayMode.isSecondary()) {
            this.secondaryPanelLayout = screenLayout.addDefaultChild("secondary_panel");
            if (!puzzle.isDownloadable()) {
                layoutHelper.setOuterHeight(this.secondaryPanelLayout, panelWidth);
                layoutHelper.alignRightEdgeOfParent(this.secondaryPanelLayout);
                layoutHelper.alignTopOf(this.secondaryPanelLayout, mainPanelLayout);
                layoutHelper.matchHeight(areaLayout, this.secondaryPanelLayout);
            } else {
                layoutHelper.setOuterWidth(this.secondaryPanelLayout, panelWidth);
                layoutHelper.alignBottomOfParent(this.secondaryPanelLayout);
                layoutHelper.alignRightOf(this.secondaryPanelLayout, mainPanelLayout);
                layoutHelper.alignRightOf(areaLayout, this.secondaryPanelLayout);
            }
            layoutHelper.stackAbove(this.secondaryPanelLayout, areaLayout);
        }
        // Centres the preview image in the preview node at the preview_image dimensions.
        layoutHelper.centerHorizontally(previewImageLayout);
        layoutHelper.centerVertically(previewImageLayout);
        layoutHelper.setOuterWidth(previewImageLayout, previewWidth);
        layoutHelper.setOuterHeight(previewImageLayout, previewHeight);
        layoutHelper.stackHorizontally(previewLayout);
        layoutHelper.stackVertically(previewLayout);
        layoutHelper.alignLeftOf(closeButtonLayout, previewLayout);
        layoutHelper.alignTopToBottom(closeButtonLayout, previewLayout);
        // border_area is aligned to every edge of its parent and centred on both axes.
        layoutHelper.alignBottomOfParent(puzzleLayout);
        layoutHelper.alignRightEdgeOfParent(puzzleLayout);
        layoutHelper.centerHorizontally(puzzleLayout);
        layoutHelper.alignLeftOfParent(puzzleLayout);
        layoutHelper.centerVertically(puzzleLayout);
        layoutHelper.alignTopOfParent(puzzleLayout);
        // The preview node starts hidden.
        layoutHelper.hide(previewLayout);
        layoutHelper.stackAbove(puzzleLayout, areaLayout);
        layoutHelper.stackAbove(previewImageLayout, areaLayout);
        layoutHelper.stackAbove(previewLayout, areaLayout);
        layoutHelper.stackAbove(closeButtonLayout, previewLayout);
    }

    /**
     * Reloads the piece lists from the controller, shuffled or not. It refills tray 0 and, when it
     * exists, tray 1, then refreshes which pieces accept input.
     */
    private void fillTrays(boolean shuffle) {
        boardController.reloadBoard(shuffle);
        List<Piece> mainPieces = boardController.getPieceList(0);
        fillTray(primaryTray, mainPieces);
        if (trayMode.isSecondary()) {
            List<Piece> secondaryPieces = boardController.getPieceList(1);
            fillTray(secondaryTray, secondaryPieces);
        }
        boardController.refreshInteractive();
    }

    /**
     * Plays the finish menu's appear animation. When it ends, the home hint is shown if it exists,
     * and the host is told that the buttons are visible.
     */
    private void listenTrayAnimation() {
        finishMenu.playAppearAnimation(new Modifier.ModifierListener() {
            // Returns Unit because the hint takes a Kotlin function as its callback.
            private Unit onHomeAnimationStarted() {
                PuzzleGameScene.this.host.onTutorialHomeAnimationStarted();
                return Unit.INSTANCE;
            }

            @Override
            public void onFinished(Modifier animation) {
                if (PuzzleGameScene.this.homeTutorial != null) {
                    PuzzleGameScene.this.homeTutorial.show(() -> onHomeAnimationStarted());
                }
                PuzzleGameScene.this.host.onFinishTrayButtonsShowed();
            }

            @Override
            public void onStarted(Modifier animation) {}
        });
    }

    /**
     * Tablets get a floating preview with a close button, and both are registered for touch. Every
     * device gets a hidden board-sized copy of the puzzle image at alpha 0.15, behind everything
     * else on the board. Both use puzzleRegion, so createPuzzleTexture must run first.
     */
    private void createPreview() {
        if (DeviceHelper.isTablet()) {
            previewSprite = createPreviewSprite();
            StatefulButton closeButton = createPreviewCloseButton();
            previewSprite.attachChild(closeButton);
            registerTouchArea(closeButton);
            attachChild(previewSprite);
            registerTouchArea(previewSprite);
            // The image is added only when no child carries tag 1337002.
            if (previewSprite.getChildByTag(1337002) == null) {
                float[] position = getNodePosition(previewImageLayout);
                float[] size = getNodeSize(previewImageLayout);
                Sprite image = new Sprite(0.0F, 0.0F, puzzleRegion, getVertexBufferObjectManager());
                image.setPosition(position[0], position[1]);
                image.setSize(size[0], size[1]);
                previewSprite.attachChild(image);
                previewSprite.sortChildren();
            }
        }
        if (boardGroup.getChildByTag(1337002) == null) {
            (backgroundPreview = new BackgroundPreview(0.0F, 0.0F, puzzleRegion, getVertexBufferObjectManager())).setAlpha(0.15F);
            backgroundPreview.setPosition(0.0F, 0.0F);
            backgroundPreview.setSize(boardGroup.getWidth(), boardGroup.getHeight());
            backgroundPreview.setVisible(false);
            backgroundPreview.setZIndex(-9999999);
            boardGroup.attachChild(backgroundPreview);
        }
    }

    /**
     * Renders the framed puzzle image at the puzzle data size, frees any earlier puzzle texture
     * and uploads a new RGBA_8888 one. puzzleRegion covers all of it, and the previews and the
     * piece image regions read from it.
     */
    private void createPuzzleTexture() {
        puzzleBitmap = createFramedImage(puzzle, (int) puzzleData.getWidth(), (int) puzzleData.getHeight());
        ITexture texture = this.puzzleTexture;
        if (texture != null) {
            unloadTextures(texture);
        }
        BitmapTextureAtlas gameTexture = (BitmapTextureAtlas) (this.puzzleTexture = createShapeWith(puzzleBitmap, TextureOptions.DEFAULT,
                PixelFormat.RGBA_8888));
        puzzleRegion = new TextureRegion(gameTexture, 0.0F, 0.0F, (int) puzzleData.getWidth(),
                (int) puzzleData.getHeight());
    }

    /**
     * Shorthand for a layout change that always shuffles and selects an unsolved sector.
     */
    private void zoomToSector(LayoutMode mode, CompletionListener listener) {
        applyLayoutMode(mode, listener, true, true);
    }

    private void loadPieceTextures() {
        pieceTextures = new BitmapTextureAtlas[puzzleData.size()];
        for (int i = 0; i < pieceTextures.length; i++) {
            BitmapSource source;
            if (isBuiltIn(puzzle.getOutputPath())) {
                source = loadAssetTexture("pieces/" + puzzleData.get(i).getFileName());
            } else {
                source = loadFileTexture((ResourceUtils.getInstance().getContext().getFilesDir() + File.separator
                        + puzzle.getOutputPath() + "pieces/" + puzzleData.get(i).getFileName()).toLowerCase());
            }
            BitmapTextureAtlas texture = createTextureAtlasFromSize(getTextureSize(source), TextureOptions.DEFAULT, PixelFormat.RGB_565);
            texture.addTextureAtlasSource(source, 0, 0);
            loadTextures(texture);
            pieceTextures[i] = texture;
        }
    }

    /**
     * Common path for every layout change. It can select an unsolved sector, then refills the
     * trays, saves, and finally moves the board according to the mode.
     */
    private void applyLayoutMode(LayoutMode mode, CompletionListener listener, boolean shuffle, boolean resetScheme) {
        if (resetScheme) {
            this.boardController.getCurrentBoard().selectUnsolvedSector();
        }
        fillTrays(shuffle);
        savePuzzle();
        switch (mode) {
            // FULLSCREEN fits the whole board, then zooms to the current sector, and calls the
            // listener only after that.
            case FULLSCREEN:
                {
                    CompletionListener onFitted = new CompletionListener() {
                        @Override
                        public void onCompleted() {
                            PuzzleGameScene.this.zoomToCurrentSector(listener, true);
                        }
                    };
                    fitToScreen(boardGroup, onFitted, true);
                    break;
                }
            // Input is blocked during the fit. Afterwards onZoomedToFullscreen switches to
            // WAIT_DOWN, so the next press zooms back to the sector.
            case FULLSCREEN_WAIT_CLICK:
                {
                    inputState = InputState.DISABLED;
                    CompletionListener onFitted = () -> onZoomedToFullscreen(listener);
                    fitToScreen(boardGroup, onFitted, true);
                    break;
                }
            case WITHOUT_FULLSCREEN:
                zoomToCurrentSector(listener, true);
                break;
            // WITHOUT_ANIMATION is the one mode that never runs returnHiddenPieces, because that
            // step runs from the end of the zoom animation.
            case WITHOUT_ANIMATION:
                zoomToCurrentSector(listener, false);
                break;
            default:
                break;
        }
    }

    /**
     * Each piece that already belongs to a group gets a piece sprite and a shadow sprite on the
     * board. Tray pieces get their sprites later, in fillTray. Groups are laid out once all these
     * sprites exist.
     */
    private void createGroupedSprites() {
        for (Piece piece : boardController.getPieces()) {
            if (piece.getGroup() != null) {
                PuzzlePiece sprite = (PuzzlePiece) createPieceSprite(piece, false);
                ShadowSprite shadow = (ShadowSprite) createPieceSprite(piece, true);
                sprite.setShadow(shadow);
                piece.setView(sprite);
                boardGroup.attachChild(sprite);
                boardGroup.attachChild(shadow);
                piece.updateView();
                sprite.sortChildren();
            }
        }
        boardController.relayoutGroups();
    }

    /**
     * Plays the finished sound, clears any preview layer and after 0.9 s asks the host for its
     * after-game popups. A TimerHandler built without auto reset fires only once.
     */
    private void finishGame() {
        SoundManager.getInstance().playSound(SoundManager.SoundType.puzzle_finished);
        setGameMode(LayerType.NONE);
        TimerHandler timer = new TimerHandler(0.9F, handler -> showAfterGamePopups(handler));
        getEngine().registerUpdateHandler(timer);
    }

    /**
     * Fades the loading overlay out over 0.3 s. When the fade ends, the overlay is hidden,
     * detached later on the update thread instead of inside the callback, and the host is told the
     * scene has started.
     */
    private void hideStartOverlay() {
        startOverlay.registerEntityModifier(new AlphaModifier(0.3F, 1.0F, 0.0F, new IEntityModifier.IEntityModifierListener() {
            private void detachOverlay() {
                PuzzleGameScene scene = PuzzleGameScene.this;
                scene.detachChild(scene.startOverlay);
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
                PuzzleGameScene.this.startOverlay.setVisible(false);
                PuzzleGameScene.this.engine.runOnUpdateThread(() -> detachOverlay());
                PuzzleGameScene.this.host.onGameSceneStarted();
            }

            @Override
            public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {}
        }));
    }

    /**
     * A null path, an empty path or the default asset mask all count as built-in.
     */
    private boolean isBuiltIn(String path) {
        return path == null || path.isEmpty() || path.equals(AssetConstants.defaultAssetMask);
    }

    /**
     * Runs only when no child scene is open. The zoom hint is queued behind the menu, the menu
     * opens, and zoomTutorialShown stops the after-three-pieces trigger from showing the hint
     * again.
     */
    private void showZoomTutorial() {
        if (getChildScene() == null) {
            menuScene.setPendingScene(zoomTutorial);
            openMenu();
            host.onShowZoomTutorial(difficulty);
            zoomTutorialShown = true;
        }
    }

    /**
     * Does nothing when the drag tutorial is disabled, because onShow then never creates the hand.
     */
    private void startDragTutorial() {
        TutorialHand tutorial = this.dragTutorial;
        if (tutorial != null) {
            tutorial.startAnimation(() -> onDragAnimationStarted());
        }
    }

    /**
     * Read-only puzzles have no menu. With no child scene open, the menu opens unless the puzzle
     * is done or the menu is busy. With a child scene open, a menu with an open panel gets the
     * press; otherwise only an error is logged.
     */
    private void openMenu() {
        if (puzzle.isReadOnly()) {
            return;
        }
        if (getChildScene() == null) {
            if (!puzzleCompleted && !menuScene.isBusy()) {
                showMenuScene();
            }
            return;
        }
        if (menuScene.hasOpenPanel()) {
            menuScene.onMenuButtonPressed();
        } else {
            Timber.e("GameArea Child scene already exist");
        }
    }

    private void registerMenuButton() {
        MenuButton button = this.menuButton;
        if (button != null) {
            registerTouchArea(button);
            attachChild(this.menuButton);
        }
    }

    /**
     * True when the next type in the back-and-forth walk has a higher zoom level. nextSchemeType
     * sets forwardDirection at the ends of the list, so this check also fixes the direction the
     * next switchZoom will take.
     */
    private boolean canZoomIn() {
        PuzzleBoard.LayoutType current = boardController.getBoardStatistics();
        return nextSchemeType().getZoomLevel() > current.getZoomLevel();
    }

    /**
     * Shown at most once: only in non-enabled mode, when the config allows it, before it was
     * dismissed, and while no hint exists.
     */
    private void showMenuTutorial() {
        if (!puzzle.isEnabled() && tutorialConfig.isMenuTutorialEnabled() && !menuTutorialDismissed && menuTutorial == null) {
            (menuTutorial = new TutorialMenuHint(getContext(), getEngine(), this, uiAtlas, !puzzle.isDownloadable(), menuButton)).show();
            host.onMenuTutorialShown();
        }
    }

    // Once the trays are empty, pieces of the current sector left outside the visible area are brought back.
    private void returnHiddenPieces() {
        // Runs only when both trays are empty. At this point the primary tray holds nothing, so
        // fillTray's clearing below removes nothing.
        if (!areTraysEmpty()) {
            return;
        }
        Sector sector = boardController.getPieceGrid();
        List<PieceGroup> groups = boardController.getBoardGroups();
        List<Piece> sectorPieces = sector.getPieces();
        List<Piece> hiddenPieces = new ArrayList<>();
        List<PieceGroup> hiddenGroups = new ArrayList<>();
        for (PieceGroup group : groups) {
            int pieceCount = group.getPieceCount();
            boolean inSector = false;
            // A single-piece group from the current sector that lies wholly outside the area is
            // taken off the board and goes back to the tray.
            if (pieceCount == 1) {
                Piece piece = group.getPiecesCopy().get(0);
                if (sectorPieces.contains(piece) && isOutOfView(piece)) {
                    hiddenPieces.add(piece);
                }
                continue;
            }
            // Larger groups qualify when any of their pieces is in the sector and every piece is
            // out of view. They are moved as a whole and not split.
            for (Piece piece : group.getPiecesCopy()) {
                if (sectorPieces.contains(piece)) {
                    inSector = true;
                    break;
                }
            }
            if (inSector && isGroupOutOfView(group)) {
                hiddenGroups.add(group);
            }
        }
        boardController.removePieces(hiddenPieces);
        fillTray(primaryTray, hiddenPieces);
        // Gets the visible area in board coordinates; each hidden group is moved to its centre.
        fillGroupBounds(dropRect);
        for (PieceGroup group : hiddenGroups) {
            group.moveAndRefresh(dropRect.centerX(), dropRect.centerY());
        }
    }

    /**
     * Converts the piece's point to scene coordinates and treats it as the centre of a box scaled
     * by the board's scale. The piece is out only when that box lies wholly past one area edge.
     * With scale 0.5 and width 200 the half width is 50, so x = −50 is out (−50 + 50 ≤ 0) and x =
     * −49 is not.
     */
    private boolean isOutOfView(Piece piece) {
        float areaWidth = getAreaWidth();
        float areaHeight = getAreaHeight();
        float[] position = boardGroup.convertLocalCoordinatesToSceneCoordinates(piece.getScreenX(), piece.getScreenY());
        float x = position[0];
        float y = position[1];
        float scale = boardGroup.getScaleX();
        float halfWidth = piece.getWidth() * scale / 2.0F;
        float halfHeight = piece.getHeight() * scale / 2.0F;
        return x + halfWidth <= 0.0F || x - halfWidth >= areaWidth || y + halfHeight <= 0.0F || y - halfHeight >= areaHeight;
    }

    /**
     * For every id listed on each page, the matching piece takes its image atlas from
     * findPageIndex and its shadow atlas from findPageIndexForItem. Ids with no matching piece are
     * skipped. loadPieceTextures must have run first.
     */
    private void assignTextures() {
        for (int i = 0; i < puzzleData.size(); i++) {
            AtlasPage page = puzzleData.get(i);
            for (int j = 0; j < page.size(); j++) {
                int id = page.get(j).getIndex();
                Piece piece = boardController.getPieceById(id);
                if (piece != null) {
                    int pageIndex = puzzleData.findPageIndex(id);
                    piece.setImage(pieceTextures[pageIndex]);
                    int outlinePageIndex = puzzleData.findPageIndexForItem(id, piece);
                    piece.setShadowImage(pieceTextures[outlinePageIndex]);
                }
            }
        }
    }

    /**
     * Clears the tray, then adds a sprite at the piece's own rotation for each listed piece that
     * the board does not already hold.
     */
    private void fillTray(PieceTray tray, List<Piece> pieces) {
        tray.clearPieces();
        for (Piece piece : pieces) {
            if (boardController.containsPiece(piece)) {
                continue;
            }
            PuzzlePiece sprite = (PuzzlePiece) createPieceSprite(piece, false);
            sprite.setRotation(piece.getRotation());
            tray.appendPiece(sprite);
        }
        tray.layoutPieces(false);
    }

    /**
     * True only when every piece is out of view. An empty group also returns true.
     */
    private boolean isGroupOutOfView(PieceGroup group) {
        for (Piece piece : group.getPiecesCopy()) {
            if (!isOutOfView(piece)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Setting the array to null makes a second call do nothing.
     */
    private void unloadPieceTextures() {
        BitmapTextureAtlas[] textures = pieceTextures;
        if (textures != null) {
            unloadTextures(textures);
            pieceTextures = null;
        }
    }

    /**
     * Scale that fits the sector, with its neighbour margins, into the whole game area.
     */
    private float getSectorScale(Sector sector) {
        return computeSectorScale(sector, getAreaWidth(), getAreaHeight());
    }

    // Half a cell is added on every side that borders another sector.
    private float computeSectorScale(Sector sector, float width, float height) {
        // Example: a 10×8 grid on a 2000×1600 board gives 200 px cells. A sector at origin (2, 0),
        // 4 wide and 3 high, has neighbours on the left, right and bottom, so it counts as 5
        // columns and 3.5 rows. In a 1000×700 area the result is min(1000/1000, 700/700) = 1.
        int columns = puzzleGrid.getColumns();
        int rows = puzzleGrid.getRows();
        float left = hasNeighbor(sector, Side.LEFT) ? 0.5F : 0.0F;
        float right = hasNeighbor(sector, Side.RIGHT) ? 0.5F : 0.0F;
        float top = hasNeighbor(sector, Side.TOP) ? 0.5F : 0.0F;
        float bottom = !hasNeighbor(sector, Side.BOTTOM) ? 0.0F : 0.5F;
        float sectorColumns = left + sector.getWidth() + right;
        float sectorRows = top + sector.getHeight() + bottom;
        return Math.min(width / (boardGroup.getWidth() / columns * sectorColumns),
                height / (boardGroup.getHeight() / rows * sectorRows));
    }

    /**
     * The secondary tray is counted only when it exists.
     */
    private boolean areTraysEmpty() {
        int size = primaryTray.getAllPieces().size();
        return (trayMode.isSecondary() ? size + secondaryTray.getAllPieces().size() : size) == 0;
    }

    /**
     * Builds the backdrop at area size from the node's image, places it behind everything on the
     * board (z −10000000) and gives it the background shader. The ratios are area size over source
     * size on each axis. BackgroundShader.CONFIG is one shared holder, so each call replaces the
     * ratios set by the previous call.
     */
    private Sprite createBackgroundSprite(LayoutNode node) {
        BitmapSource source = loadTextureFromUri(node.getUri());
        BackdropSource backdrop = new ScaledBackdrop(getAreaWidth(), getAreaHeight(), getEngine().getTextureManager(), source,
                getVertexBufferObjectManager());
        backdrop.getSprite().setZIndex(-10000000);
        Sprite sprite = backdrop.getSprite();
        List<Float> ratios = new ArrayList<>();
        ratios.add(Float.valueOf(getAreaWidth() / source.getWidth()));
        ratios.add(Float.valueOf(getAreaHeight() / source.getHeight()));
        BackgroundShader.Holder shader = BackgroundShader.CONFIG;
        shader.setRatios(ratios);
        sprite.setShaderProgram(shader.getProgram());
        return sprite;
    }

    /**
     * Returns Unit to match the Kotlin callback that the drag hand's startAnimation takes.
     */
    private Unit onDragAnimationStarted() {
        host.onTutorialDragAnimationStarted();
        return Unit.INSTANCE;
    }

    private BitmapSource createPuzzleImageSource(ImageRequest2 info) {
        return loadTextureFromUri(info.getSourceUri());
    }

    private void onMenuButtonClicked(IEntity button) {
        hideMenuTutorial();
        openMenu();
    }

    /**
     * Cuts the tile's rectangle out of the given atlas, truncating origin and size to whole
     * pixels.
     */
    private TextureRegion createPieceRegion(ITexture texture, Tile info) {
        Vector2 position = info.getOrigin();
        return createTextureRegion(texture, (int) position.getX(), (int) position.getY(), (int) info.getWidth(),
                (int) info.getHeight());
    }

    // Menu item ids sent by the child scenes.
    private void onMenuItemClicked(int id) {
        // 515 exits the game. 532 shows the zoom tutorial when its trigger is ON_START. 1024
        // switches the zoom scheme. 1281 opens the shop through the host. Any other id is ignored.
        if (id != 515) {
            if (id != 532) {
                if (id == 1024) {
                    switchZoom();
                    return;
                }
                if (id == 1281) {
                    host.onClickedBtnShop();
                    return;
                }
            } else if (tutorialConfig.getZoomTutorialType() == TutorialStartTrigger.ON_START) {
                showZoomTutorial();
            }
            return;
        }
        exitGame();
    }

    /**
     * Placed one z step above the primary tray, so createPanels must run first. A click hides the
     * menu hint and opens the menu.
     */
    private MenuButton createMenuButton() {
        float buttonHeight = ResourceUtils.getInstance().getDimension(getContext(), R.dimen.game_menu_btn_height);
        MenuButton button = new MenuButton(getNodeRect(mainPanelLayout), puzzle.isDownloadable(), buttonHeight, this,
                getVertexBufferObjectManager(), uiAtlas);
        button.setStateListener(clicked -> onMenuButtonClicked(clicked));
        button.setZIndex(primaryTray.getZIndex() + 1);
        return button;
    }

    /**
     * Posted from onBackPressed. It hides the menu hint, then opens the menu unless the controller
     * reports isGroupFull().
     */
    private void onBackToMenu() {
        hideMenuTutorial();
        showMenuScene();
    }

    /**
     * Creates a tray, registers it for touch and as a drop zone of the controller, and makes this
     * scene its pick listener. The horizontal and vertical paddings swap places between the two
     * panel orientations.
     */
    private PieceTray createTray(float x, float y, float width, float height, int trayIndex) {
        float margin = ResourceUtils.getInstance().getDimension(getContext(), R.dimen.pieces_margin);
        float paddingHorizontal = ResourceUtils.getInstance().getDimension(getContext(), R.dimen.piece_list_padding_horizontal);
        float paddingVertical = ResourceUtils.getInstance().getDimension(getContext(), R.dimen.piece_list_padding_vertical);
        PieceTray tray = new PieceTray(x, y, width, height, puzzle.isDownloadable(), getVertexBufferObjectManager());
        tray.setGroupId(trayIndex);
        if (puzzle.isDownloadable()) {
            tray.setBounds(new RectF(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical));
        } else {
            tray.setBounds(new RectF(paddingVertical, paddingHorizontal, paddingVertical, paddingHorizontal));
        }
        tray.setSpacing(margin);
        tray.setInventory(boardController);
        tray.setPickListener(this);
        registerTouchArea(tray);
        boardController.addDropZone(tray);
        return tray;
    }

    /**
     * Applies the item only when its background URI differs from the node's, then tells the menu
     * to show it.
     */
    private void changeBackground(BackgroundItem item) {
        if (backgroundNode.getUri() != item.getBackground()) {
            applyBackgroundItem(item);
            menuScene.showPiece(item);
        }
    }

    /**
     * Builds the main panel and tray, plus the secondary ones when enabled, each one z step above
     * the one before. In non-enabled mode, a strip of game_menu_btn_height is kept free for the
     * menu button: at the bottom of the tray in the right column, at its left side in the bottom
     * strip. Example: a 1000×200 bottom panel and a 120 strip give a tray starting at left + 120
     * and 880 wide.
     */
    private void createPanels() {
        float menuHeight;
        if (puzzle.isEnabled()) {
            menuHeight = 0.0F;
        } else {
            menuHeight = getContext().getResources().getDimension(R.dimen.game_menu_btn_height);
        }
        RectF mainRect = getNodeRect(mainPanelLayout);
        (mainPanel = new BorderPanel(mainRect, puzzle.isDownloadable(), this, getVertexBufferObjectManager()))
                .setColor(background.getContainerColor());
        mainPanel.setZIndex(layoutHelper.getZIndex(mainPanelLayout) + 1);
        attachChild(mainPanel);
        if (puzzle.isDownloadable()) {
            primaryTray = createTray(mainRect.left, mainRect.top, mainRect.width(), mainRect.height() - menuHeight, 0);
        } else {
            primaryTray = createTray(mainRect.left + menuHeight, mainRect.top, mainRect.width() - menuHeight,
                    mainRect.height(), 0);
        }
        primaryTray.setZIndex(mainPanel.getZIndex() + 1);
        attachChild(primaryTray);
        if (trayMode.isSecondary()) {
            RectF secondaryRect = getNodeRect(secondaryPanelLayout);
            (secondaryPanel = new BorderPanel(secondaryRect, puzzle.isDownloadable(), this, getVertexBufferObjectManager()))
                    .setColor(background.getContainerColor());
            secondaryPanel.setZIndex(layoutHelper.getZIndex(secondaryPanelLayout) + 1);
            attachChild(secondaryPanel);
            (secondaryTray = createTray(secondaryRect.left, secondaryRect.top, secondaryRect.width(),
                    secondaryRect.height(), 1)).setZIndex(secondaryPanel.getZIndex() + 1);
            attachChild(secondaryTray);
        }
        // areaRect is cached last. The preview sprite, the drop bounds and the clipping bounds
        // read it.
        areaRect = getNodeRect(areaLayout);
    }

    /**
     * Lets the drag tutorial convert board coordinates to scene coordinates.
     */
    private float[] localToScene(Float x, Float y) {
        return boardGroup.convertLocalCoordinatesToSceneCoordinates(x, y);
    }

    /**
     * Places the close button with its right edge at the close node's outer left and its y at the
     * node's bottom-edge value. The button is bound to that node, and a click clears the game
     * mode, which fades the preview out.
     */
    private StatefulButton createPreviewCloseButton() {
        TextureRegion region = uiAtlas.findResource("preview_close");
        int width = ResourceUtils.getInstance().getDimensionPixelSize(context, R.dimen.preview_close_btn_width);
        int height = ResourceUtils.getInstance().getDimensionPixelSize(context, R.dimen.preview_close_btn_height);
        float buttonWidth = width;
        StatefulButton button = new StatefulButton(layoutHelper.getOuterLeft(closeButtonLayout) - buttonWidth,
                layoutHelper.getBottomEdge(closeButtonLayout), buttonWidth, height, region, region, getVertexBufferObjectManager());
        layoutHelper.setCurrentEntity(closeButtonLayout, button);
        button.setShowDefaultColor(false);
        button.addListener(new ClickAction() {
            @Override
            public void onClick(Entity node) {
                PuzzleGameScene.this.setGameMode(LayerType.NONE);
            }
        });
        return button;
    }

    /**
     * The listener runs before input switches to WAIT_DOWN. The next press then zooms back (see
     * onSceneTouchEvent).
     */
    private void onZoomedToFullscreen(CompletionListener listener) {
        if (listener != null) {
            listener.onCompleted();
        }
        inputState = InputState.WAIT_DOWN;
    }

    /**
     * Centre-crops the puzzle source to width × height and wraps it in a frame in the puzzle_frame
     * colour and the puzzle stroke width.
     */
    private BitmapSource createFramedImage(ImageRequest2 info, int width, int height) {
        ScalingBitmapWrapper scaled = new ScalingBitmapWrapper(createPuzzleImageSource(info), width, height,
                ScaleType.CENTER_CROP);
        int frameColor = ResourceUtils.getInstance().getColor(R.color.puzzle_frame);
        float strokeWidth = ResourceUtils.getInstance().getDimension(getContext(), R.dimen.puzzle_width_stroke);
        return new FramedImageSource(scaled, frameColor, strokeWidth);
    }

    private void showAfterGamePopups(TimerHandler timer) {
        host.showAfterGamePopups();
    }

    /**
     * Builds a piece sprite or a shadow sprite from two regions: one from the piece atlas and one
     * from the framed puzzle texture. Unflipped pieces use the texture tile's offset and the piece
     * image. A flip on either axis switches to the hover tile and the shadow image.
     */
    private ModifiableSprite createPieceSprite(Piece piece, boolean shadow) {
        Tile info = piece.getTexture();
        Tile trimmedInfo = piece.getHoverTexture();
        float offsetX = piece.getCenterX();
        float offsetY = piece.getCenterY();
        float scale = trimmedInfo.getScale();
        TextureRegion region;
        float textureX;
        float textureY;
        if (!piece.isFlippedX() && !piece.isFlippedY()) {
            textureX = info.getOffset().getX();
            textureY = info.getOffset().getY();
            region = createPieceRegion(piece.getImage(), info);
        } else {
            // A flipped axis mirrors the trimmed offset: x = round((2000 − originX − width) ×
            // scale). With originX 100, width 200 and scale 0.5 that gives 850. The y axis does
            // the same with 1440.
            if (piece.isFlippedX()) {
                textureX = Math.round((2000.0F - trimmedInfo.getOrigin().getX() - trimmedInfo.getWidth()) * scale);
            } else {
                textureX = trimmedInfo.getOffset().getX();
            }
            textureY = piece.isFlippedY()
                    ? Math.round((1440.0F - trimmedInfo.getOrigin().getY() - trimmedInfo.getHeight()) * scale)
                    : trimmedInfo.getOffset().getY();
            region = createPieceRegion(piece.getShadowImage(), trimmedInfo);
        }
        TextureRegion imageRegion = new TextureRegion(puzzleTexture, textureX, textureY, trimmedInfo.getWidth(),
                trimmedInfo.getHeight());
        ModifiableSprite sprite;
        if (shadow) {
            sprite = new ShadowSprite(piece, offsetY, offsetX, region, imageRegion, getVertexBufferObjectManager());
        } else {
            sprite = new PuzzlePiece(piece, region, imageRegion, getVertexBufferObjectManager());
        }
        sprite.setSize(textureX - offsetX, textureY - offsetY);
        // Rotation turns about the sprite's top-left corner.
        sprite.setRotationCenter(0.0F, 0.0F);
        return sprite;
    }

    private BackgroundItem loadBackgroundItem() {
        return BackgroundTheme.fromId(host.getGameBackground());
    }

    /**
     * Covers the whole framed image and copies the board's position, scale centre and scale (plus
     * 0.0001), so it lies over the board at the moment it is created.
     */
    private Sprite createFinishSprite() {
        TextureRegion region = new TextureRegion(puzzleTexture, 0.0F, 0.0F, puzzleBitmap.getWidth(), puzzleBitmap.getHeight());
        Sprite sprite = new Sprite(boardGroup.getX(), boardGroup.getY(), region, engine.getVertexBufferObjectManager());
        sprite.setScale(boardGroup.getScaleX() + 0.0001F);
        sprite.setScaleCenter(boardGroup.getScaleCenterX(), boardGroup.getScaleCenterY());
        return sprite;
    }

    /**
     * Without a save, the boards come from the host's last used scheme codes, the orientation is
     * random and the pieces are created fresh. With a save, boards, orientation, groups, piece
     * trays and preview mode are all rebuilt from it.
     */
    private void restoreGame() {
        GameState puzzleSave = host.getPuzzleSave(puzzle);
        if (puzzleSave == null) {
            boardController.setBoards(getLastUsedScheme(difficulty, false), getLastUsedScheme(difficulty, true));
            // the scheme's cells are sized before the pieces are cut to them
            boardController.updateCellSize();
            Orientation orientation = randomOrientation();
            boardController.setPuzzleType(orientation);
            boardController.createPieces(true);
            // the board's sectors take the pieces once they exist
            boardController.rebuildBoard();
        } else {
            PuzzleBoard savedZoomScheme = puzzleSave.getExtraScheme();
            // A save without a zoom scheme falls back to the last used one.
            PuzzleBoard zoomScheme = savedZoomScheme == null ? getLastUsedScheme(difficulty, true) : savedZoomScheme;
            boardController.setBoards(puzzleSave.getSectorScheme(), zoomScheme);
            boardController.updateCellSize();
            Orientation orientation = puzzleSave.getFlipMode();
            boardController.setPuzzleType(orientation);
            boardController.createPieces(false);
            float cellWidth = boardController.getCellWidth();
            float cellHeight = boardController.getCellHeight();
            List<GroupRecord> groupRecords = puzzleSave.getGroups();
            List<PieceGroup> groups = new ArrayList<>();
            // Saved group coordinates are in cells, and adding 0.5 places the group at the cell
            // centre. With x = 3 and a 100 px cell, the group goes to 350.
            for (int i = 0; i < groupRecords.size(); i++) {
                GroupRecord record = groupRecords.get(i);
                PieceGroup group = boardController.createEmptyGroup();
                group.setPositionTo((record.getX() + 0.5F) * cellWidth, (record.getY() + 0.5F) * cellHeight);
                group.setRotation(record.getRotation());
                float targetX = (record.getCenterX() + 0.5F) * cellWidth;
                float targetY = (record.getCenterY() + 0.5F) * cellHeight;
                group.setSavedPosition(new Vector2(targetX, targetY));
                groups.add(group);
            }
            for (PieceRecord record : puzzleSave.getPieces()) {
                int id = record.getNumber();
                int tray = record.getType();
                // Pieces saved in tray 1 go to tray 0 unless this layout has both trays.
                if (tray == 1 && trayMode != TutorialMenuType.MAIN_SECONDARY) {
                    tray = 0;
                }
                Piece piece = boardController.getPieceById(id);
                piece.setRotation(record.getRotation());
                piece.setSortOrder(record.getIndex());
                piece.setKind(tray);
                int groupIndex = record.getGroupId();
                // groupId −1 means the piece belongs to no group. Any other value is an index into
                // the groups list built above.
                if (groupIndex != -1) {
                    groups.get(groupIndex).addPiece(piece);
                }
            }
            // the board's sectors take the pieces once they exist, each in its saved tray
            boardController.rebuildBoard();
            // Groups are handed to the controller only after rebuildBoard.
            for (PieceGroup group : groups) {
                boardController.addGroup(group);
            }
            PreviewInfo previewInfo = puzzleSave.getPreview();
            LayerType layer = previewInfo.getPicture();
            // Only the floating preview stores a position and a scale.
            if (layer == LayerType.POPUP) {
                previewSprite.setX(previewInfo.getX());
                previewSprite.setY(previewInfo.getY());
                previewSprite.setScale(previewInfo.getScale());
            }
            setGameMode(layer);
        }
    }

    /**
     * Wraps the preview drawable in a PreviewSprite at the preview node's position, bounded by
     * areaRect. It stays hidden until shown and is bound to the preview node.
     */
    private PreviewSprite createPreviewSprite() {
        Sprite image = createSimpleSprite(previewLayout);
        image.setPosition(0.0F, 0.0F);
        float[] position = getNodePosition(previewLayout);
        PreviewSprite preview = new PreviewSprite(position[0], position[1], image.getWidth(), image.getHeight(), areaRect,
                getSceneRoot());
        preview.attachChild(image);
        preview.setVisible(false);
        layoutHelper.setCurrentEntity(previewLayout, preview);
        return preview;
    }

    /**
     * When exactly one group is left, its saved and current positions both become the board
     * origin. Any other number of groups is left alone.
     */
    private void centerSingleGroup() {
        List<PieceGroup> groups = boardController.getBoardGroups();
        if (groups.size() == 1) {
            PieceGroup group = groups.get(0);
            group.setSavedPosition(new Vector2(0.0F, 0.0F));
            group.moveAndRefresh(0.0F, 0.0F);
        }
    }

    private void removeMenuButton() {
        MenuButton button = this.menuButton;
        if (button != null) {
            unregisterTouchArea(button);
            detachChild(this.menuButton);
        }
    }

    private void zoomToCurrentSector(CompletionListener listener, boolean animate) {
        Sector sector = boardController.getCurrentBoard().getCurrentSector();
        float scale = getSectorScale(sector);
        int columns = puzzleGrid.getColumns();
        int rows = puzzleGrid.getRows();
        // Cell size at the target scale.
        float cellWidth = boardGroup.getWidth() / columns * scale;
        float cellHeight = boardGroup.getHeight() / rows * scale;
        int column = sector.getOriginX();
        int row = sector.getOriginY();
        boolean hasLeft = hasNeighbor(sector, Side.LEFT);
        boolean hasTop = hasNeighbor(sector, Side.TOP);
        float columnPosition = column;
        float rowPosition = row;
        // When there is a neighbour on the left, half of one of its cells stays visible, matching
        // computeSectorScale. Example: a 10×8 grid on a 2000×1600 board at scale 1, sector at
        // column 2: x = −200 × 1.5 = −300.
        float x = -cellWidth * (hasLeft ? columnPosition - 0.5F : columnPosition);
        float y = -cellHeight * (hasTop ? rowPosition - 0.5F : rowPosition);
        float areaWidth = getAreaWidth();
        float areaHeight = getAreaHeight();
        float boardWidth = boardGroup.getWidth() * scale;
        float boardHeight = boardGroup.getHeight() * scale;
        // A board narrower than the area is centred. A wider board is clamped so its right edge
        // never moves inside the area. A sector at column 6 would give x = −1100, which leaves
        // only 900 of board in a 1000 area, so x becomes 1000 − 2000 = −1000.
        if (boardWidth < areaWidth) {
            x += (areaWidth - boardWidth) / 2.0F;
        } else if (areaWidth > boardWidth + x) {
            x = areaWidth - boardWidth;
        }
        // The same rule applies vertically.
        if (boardHeight < areaHeight) {
            y += (areaHeight - boardHeight) / 2.0F;
        } else if (areaHeight > boardHeight + y) {
            y = areaHeight - boardHeight;
        }
        // Scaling about the top-left corner makes x and y above the board's final top-left corner.
        boardGroup.setScaleCenter(0.0F, 0.0F);
        float currentScale = boardGroup.getScaleX();
        // Animated zooms take 0.6 s and bring hidden pieces back when they end. Instant zooms set
        // the values and call the listener at once.
        if (animate) {
            MoveModifier move = new MoveModifier(0.6F, boardGroup.getX(), x, boardGroup.getY(), y, EaseLinear.getInstance());
            ScaleModifier zoom = new ScaleModifier(0.6F, currentScale, scale, EaseLinear.getInstance());
            ParallelEntityModifier parallel = new ParallelEntityModifier(move, zoom);
            parallel.setAutoUnregisterWhenFinished(true);
            parallel.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                @Override
                public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
                    PuzzleGameScene.this.returnHiddenPieces();
                    if (listener != null) {
                        listener.onCompleted();
                    }
                }

                @Override
                public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {}
            });
            boardGroup.registerEntityModifier(parallel);
        } else {
            boardGroup.setX(x);
            boardGroup.setY(y);
            boardGroup.setScale(scale);
            if (listener != null) {
                listener.onCompleted();
            }
        }
    }

    /**
     * The flag is set first so that no save runs for the finished board.
     */
    private void finishPuzzle() {
        puzzleCompleted = true;
        showFinishMenu();
        showFinishOverlay();
    }

    /**
     * A side has a neighbour unless the sector touches that edge of the grid. A sector that spans
     * all columns has neither a left nor a right neighbour.
     */
    private boolean hasNeighbor(Sector sector, Side side) {
        switch (side) {
            case LEFT:
                return sector.getOriginX() != 0;
            case RIGHT:
                return sector.getOriginX() + sector.getWidth() != puzzleGrid.getColumns();
            case TOP:
                return sector.getOriginY() != 0;
            case BOTTOM:
                return sector.getOriginY() + sector.getHeight() != puzzleGrid.getRows();
            default:
                return false;
        }
    }

    /**
     * Saves before leaving. After completion the save step stores nothing.
     */
    private void exitGame() {
        savePuzzle();
        host.exit();
    }

    /**
     * Animated return to the current sector with no listener. The WAIT_DOWN press uses it.
     */
    private void zoomBack() {
        zoomToCurrentSector(null, true);
    }

    /**
     * Does nothing without a drop listener. It scans every piece sprite on the board and collects
     * those whose piece (returned by maxScrollY()) is in the placed list. It also counts every
     * correct piece on the board, not only the ones just placed. A non-zero count is reported to
     * the host at the scene position of the first placed piece's texture centre.
     */
    private void notifyPiecesPlaced(List<Piece> pieces, float x, float y) {
        if (pieceDropListener != null) {
            IEntity board = (ClippedSpriteGroup) boardController.getViewport();
            List<PuzzlePiece> placedSprites = new LinkedList<>();
            int inPlaceCount = 0;
            for (int i = 0; i < board.getChildCount(); i++) {
                IEntity child = board.getChildByIndex(i);
                if (child instanceof PuzzlePiece) {
                    ModifiableSprite sprite = (PuzzlePiece) child;
                    if (pieces.contains(sprite.maxScrollY())) {
                        placedSprites.add((PuzzlePiece) sprite);
                    }
                    if (sprite.maxScrollY().isCorrect()) {
                        inPlaceCount++;
                    }
                }
            }
            if (inPlaceCount > 0) {
                Vector2 target = pieces.get(0).getTexture().getCenter();
                float[] position = boardGroup.convertLocalCoordinatesToSceneCoordinates(target.getX(), target.getY());
                host.onPiecesDroppedInRightPlace(inPlaceCount, position[0], position[1]);
            }
            pieceDropListener.onItemsLoaded(placedSprites);
        }
    }

    /**
     * Gives each child scene the engine before it is started.
     */
    private void initChildScenes(Engine engine) {
        for (PausableScene scene : childScenes) {
            scene.onEngineSet(engine);
        }
    }

    /**
     * Starts each child scene once onShow has built the panels and the menu button.
     */
    private void loadChildScenes() {
        for (PausableScene scene : childScenes) {
            scene.ensureStarted();
        }
    }

    /**
     * Measures each piece along the tray's axis: width in the right column, height in the bottom
     * strip. When rotation is on (isCropped()), the other side counts too. Example: a 120×80 hover
     * tile in the bottom strip counts 80, or 120 with rotation on.
     */
    private float getMaxPieceSize() {
        float maxSize = 0.0F;
        for (Piece piece : boardController.getPieces()) {
            Tile info = piece.getHoverTexture();
            float size;
            if (puzzle.isDownloadable()) {
                size = info.getWidth();
            } else {
                size = info.getHeight();
            }
            if (size > maxSize) {
                maxSize = size;
            }
            if (puzzle.isCropped()) {
                float otherSize;
                if (puzzle.isDownloadable()) {
                    otherSize = info.getHeight();
                } else {
                    otherSize = info.getWidth();
                }
                if (otherSize > maxSize) {
                    maxSize = otherSize;
                }
            }
        }
        return maxSize;
    }

    /**
     * An unknown stored code gives a null type, which falls back to the default scheme for this
     * difficulty and zoom flag.
     */
    public PuzzleBoard getLastUsedScheme(Difficulty schemeDifficulty, boolean zoomed) {
        PuzzleBoard.LayoutType type = PuzzleBoard.LayoutType.fromCode(host.getLastUsedSectorSchemeCode(schemeDifficulty, zoomed));
        if (type != null) {
            return SectorLoader.loadSectors(schemeDifficulty, type);
        }
        return SectorLoader.loadDefaultSectors(schemeDifficulty, zoomed);
    }

    /**
     * Stores the edge filter flag, applies it to each tray and to the menu's checked state, then
     * refreshes piece input.
     */
    @Override
    public void setInteractive(boolean enabled) {
        edgeFilter = enabled;
        primaryTray.setFilterEnabled(enabled);
        if (trayMode.isSecondary()) {
            secondaryTray.setFilterEnabled(enabled);
        }
        menuScene.setEdgeChecked(enabled);
        boardController.refreshInteractive();
    }

    public void buyVipBackground() {
        host.buyVipBackground(background.getId());
    }

    @Override
    public void onSoundChanged() {
        host.invertSoundEnabled();
    }

    /**
     * A new, unattached sprite for every piece.
     */
    public List<PuzzlePiece> createPieceSprites() {
        List<PuzzlePiece> sprites = new LinkedList<>();
        for (Piece piece : boardController.getPieces()) {
            sprites.add((PuzzlePiece) createPieceSprite(piece, false));
        }
        return sprites;
    }

    /**
     * Saves after every placement. A group whose pieces are all correct is reported and may bring
     * up the menu hint. The AFTER_3_PIECES zoom hint appears once three pieces sit in board
     * groups, whether correct or not.
     */
    @Override
    public void onGroupPlaced(PieceGroup group, float x, float y) {
        savePuzzle();
        if (group.allPiecesCorrect()) {
            notifyPiecesPlaced(group.getPiecesCopy(), x, y);
            showMenuTutorial();
        }
        if (tutorialConfig.getZoomTutorialType() == TutorialStartTrigger.AFTER_3_PIECES && !zoomTutorialShown
                && countGroupedPieces() >= 3) {
            showZoomTutorial();
        }
    }

    public float getImageHeight() {
        return puzzleData.getHeight();
    }

    public float getImageWidth() {
        return puzzleData.getWidth();
    }

    /**
     * Fades the previous layer out and the new one in, then updates the field and the menu's
     * preview icons.
     */
    public void setGameMode(LayerType layer) {
        animateLayer(gameMode, false);
        animateLayer(layer, true);
        gameMode = layer;
        menuScene.updatePreviewIcons(layer);
    }

    public float getAreaWidth() {
        return getNodeSize(areaLayout)[0];
    }

    /**
     * The home button is green exactly when hidden is false.
     */
    public void setBelviBexHidden(boolean hidden) {
        finishMenu.setHomeButtonGreen(!hidden);
    }

    public float getScreenWidth() {
        return getNodeSize(screenLayout)[0];
    }

    public void setPieceDropListener(ItemsListener listener) {
        pieceDropListener = listener;
    }

    /**
     * Same test that savePuzzle uses before storing.
     */
    public boolean hasGroups() {
        return boardController.getBoardGroups().size() > 0;
    }

    /**
     * After a board change, shows the whole board and then waits for a press before zooming to the
     * new sector.
     */
    @Override
    public void onBoardChanged() {
        zoomToSector(LayoutMode.FULLSCREEN_WAIT_CLICK, null);
    }

    @Override
    public boolean onBackPressed() {
        // Read-only puzzles, and enabled-mode puzzles still in play, exit at once. Otherwise an
        // open child scene handles back first. In play with an idle menu, an open panel exits, and
        // with no panel the menu opening is posted. Finished puzzles, or a busy menu, return
        // false.
        if (!puzzle.isReadOnly() && (!puzzle.isEnabled() || puzzleCompleted)) {
            if (handleChildSceneBack()) {
                return true;
            }
            if (!puzzleCompleted && !menuScene.isBusy()) {
                if (menuScene.hasOpenPanel()) {
                    exitGame();
                    return true;
                }
                postRunnable(() -> onBackToMenu());
                return true;
            }
            return false;
        }
        exitGame();
        return true;
    }

    @Override
    public ITouchArea getInputFilter() {
        // The floating preview, or null when none was created.
        return previewSprite;
    }

    /**
     * Read-only puzzles show the install scene, or the last-puzzle dialog when the host says this
     * was the last puzzle. All other puzzles play the finish menu's appear animation.
     */
    public void showFinishScreen() {
        if (puzzle.isReadOnly()) {
            if (!host.isLastPuzzle()) {
                enqueueChildScene(installGameScene);
            } else {
                enqueueChildScene(lastPuzzleScene);
            }
        } else {
            listenTrayAnimation();
        }
    }

    /**
     * Shows a finished puzzle without animation: finish menu, overlay, both fitted at once, and
     * the puzzle name.
     */
    public void showFinishedState() {
        showFinishMenu();
        showFinishOverlay();
        fitToScreen(boardGroup, null, false);
        fitToScreen(finishOverlay, null, false);
        showPuzzleName();
    }

    @Override
    public void onBoardComplete() {
        // finishPuzzle sets the flag that stops saving before anything else reacts. The board and
        // the overlay start the same animated fit. When the overlay's fit ends, finishGame plays
        // the sound and schedules the popups.
        if (!host.isFirstPuzzleCompleted()) {
            host.completeFirstPuzzle();
        }
        finishPuzzle();
        host.onPuzzleSolved(puzzle, boardController.getBoardStatistics());
        fitToScreen(boardGroup, null, true);
        fitToScreen(finishOverlay, () -> finishGame(), true);
        host.setGameState(GameMode.GAME_FINISHED);
    }

    public void showHint(@Nullable GameAreaGiftRenderer.GameAreaGiftRendererState hint) {
        // Creates the renderer on first use. While a hint is active, new requests are ignored.
        if (hintController == null) {
            hintController = new GameAreaGiftRenderer(uiAtlas, this, boardGroup);
        }
        if (hintController.isActive()) {
            return;
        }
        hintController.showGift(hint);
    }

    public void showPuzzleName() {
        String name = puzzle.getTitle();
        if (name != null && !name.isEmpty()) {
            // Titles over the limit are cut to it and then back to the last space. With a limit of
            // 45, a 50-character title is cut to 45 characters and then to its last word boundary.
            // With no space, the 45 characters stay.
            int maxLength;
            if (DeviceHelper.isTablet()) {
                maxLength = 55;
            } else {
                maxLength = 45;
            }
            if (name.length() > maxLength) {
                String cut = name.substring(0, maxLength);
                int lastSpace = cut.lastIndexOf(" ");
                name = lastSpace >= 0 ? cut.substring(0, lastSpace) : cut;
            }
            float areaX = layoutHelper.getOuterLeft(areaLayout);
            float areaWidth = layoutHelper.getOuterWidth(areaLayout);
            float textOffset = (int) ResourceUtils.getInstance().getDimension(getContext(), R.dimen.finish_puzzle_text_offset);
            float maxWidth = (int) ResourceUtils.getInstance().getDimension(getContext(), R.dimen.finish_puzzle_text_max_width);
            float minWidth = (int) ResourceUtils.getInstance().getDimension(getContext(), R.dimen.finish_puzzle_text_min_width);
            int nameBack = R.drawable.finish_game_puzzle_name_back;
            int backWidth = ImageInfo.fromContextResource(getContext(), nameBack).width;
            int nameStyle = R.style.finish_puzzle_name;
            Text label = createLabel(name, nameStyle);
            // Too wide a label is rewrapped to the max width, and too narrow a label is laid out
            // at the min width.
            if (label.getWidth() > maxWidth) {
                label = createLabelAligned(name, nameStyle, new TextOptions(AutoWrap.WORDS, maxWidth, HorizontalAlign.LEFT, 0.0F));
            } else if (label.getWidth() < minWidth) {
                label = createLabelAligned(name, nameStyle, new TextOptions(AutoWrap.WORDS, minWidth, HorizontalAlign.LEFT, 0.0F));
            }
            Text nameLabel = label;
            // The plate is as wide as its back image plus the label. Tapping it fades plate and
            // label out over 3 s and stops the plate receiving touches.
            Sprite plate = createClickableSpriteWith(nameBack, backWidth + label.getWidth(), 0.0F, new GameEventListener() {
                @Override
                public void onEvent(Entity sprite) {
                    AlphaModifier fadeOut = new AlphaModifier(3.0F, 1.0F, 0.0F);
                    nameLabel.registerEntityModifier(fadeOut);
                    sprite.registerEntityModifier(fadeOut);
                    if (sprite instanceof ITouchArea) {
                        PuzzleGameScene.this.unregisterTouchArea((ITouchArea) sprite);
                    }
                }
            });
            float boardY = boardGroup.getY();
            // Centred horizontally over the game area and offset by half its height from the
            // board's y.
            plate.setPosition((int) (areaX + areaWidth / 2.0F - plate.getWidth() / 2.0F), boardY + (int) plate.getHeight() / 2);
            label.setPosition(textOffset, plate.getHeight() / 2.0F - label.getHeight() / 2.0F);
            // Plate and label start transparent and fade in over 3 s.
            plate.setAlpha(0.0F);
            label.setAlpha(0.0F);
            plate.attachChild(label);
            plate.setZIndex(boardGroup.getZIndex());
            attachChild(plate);
            AlphaModifier fadeIn = new AlphaModifier(3.0F, 0.0F, 1.0F);
            plate.registerEntityModifier(fadeIn);
            label.registerEntityModifier(fadeIn);
            registerTouchArea(plate);
        }
    }

    /**
     * Keeps a touch area bound to the pointer from the down event on, including moves, so a drag
     * keeps its target.
     */
    public void enableTouch() {
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    @Override
    public void onNextPressed() {
        host.onClickedBelviBex();
    }

    public boolean isMusicEnabled() {
        return host.isMusicEnabled();
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent event) {
        // ENABLED passes events on. DISABLED returns false without dispatching. WAIT_DOWN takes
        // the first down event, zooms back to the sector and re-enables input, while other events
        // pass through.
        switch (inputState) {
            case ENABLED:
                return super.onSceneTouchEvent(event);
            case DISABLED:
                return false;
            case WAIT_DOWN:
                if (event.isActionDown()) {
                    zoomBack();
                    inputState = InputState.ENABLED;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onSceneTouchEvent(event);
    }

    public boolean isSoundEnabled() {
        return host.isSoundEnabled();
    }

    @Override
    public PreviewInfo getCamera() {
        // Without a floating preview, the position is 0, 0 and the scale is 1.
        return new PreviewInfo(gameMode, previewSprite != null ? previewSprite.getX() : 0.0F,
                previewSprite != null ? previewSprite.getY() : 0.0F,
                previewSprite != null ? previewSprite.getScaleX() : 1.0F);
    }

    @Override
    public void onPieceFixed(PieceGroup group) {
        savePuzzle();
    }

    @Override
    public void onMusicChanged() {
        host.invertMusicEnabled();
    }

    @Override
    public void onBackgroundSelected(BackgroundItem item) {
        postRunnable(() -> changeBackground(item));
    }

    @Override
    protected void onManagedDraw(GLState glState, Camera camera) {
        super.onManagedDraw(glState, camera);
        // frameCount is 0 on the first draw, so this runs once, after the second draw: the host
        // learns the puzzle has loaded, the loading overlay fades and the drag hand starts.
        if (frameCount == 1) {
            host.onPuzzleLoaded(puzzle, boardController.getBoardStatistics());
            hideStartOverlay();
            startDragTutorial();
        }
        frameCount++;
    }

    @Override
    public void onClickInstallGame() {
        host.onClickInstallGame();
    }

    @Override
    public void onGroupMerged(MergeResult result) {
        host.onGroupMerged(result);
    }

    @Override
    public void onBoardStateChanged() {
        // Tells the menu whether zooming in is possible. This also settles forwardDirection (see
        // canZoomIn).
        menuScene.setScaleState(canZoomIn());
    }

    @Override
    public void onShow() {
        super.onShow();
        uiAtlas.load();
        enableTouch();
        // The save is read here only for the play time and the host notice. restoreGame reads it
        // again to rebuild the board.
        GameState puzzleSave = host.getPuzzleSave(puzzle);
        if (puzzleSave != null) {
            puzzle.setTime(puzzleSave.getPlayTime());
            host.onPuzzleSaveLoaded(puzzleSave);
        }
        // Built-in puzzles load their data by difficulty, and other puzzles load from their output
        // path.
        if (isBuiltIn(puzzle.getOutputPath())) {
            puzzleData = PuzzleDataLoader.loadPuzzleData(difficulty);
        } else {
            puzzleData = PuzzleDataLoader.loadCoordinatesFromFile(difficulty, puzzle.getOutputPath());
        }
        // The grid model is derived from the loaded data. Its columns and rows drive every sector
        // calculation.
        gridWidth = (puzzleGrid = PuzzleDataLoader.toPuzzleModel(puzzleData)).getColumns();
        gridHeight = puzzleGrid.getRows();
        puzzleData.getWidth();
        puzzleData.getHeight();
        float rotateLimit = ResourceUtils.getInstance().getDimension(getContext(), R.dimen.rotate_limit_distance);
        boardController.setMaxSnapDistance(rotateLimit);
        boardController.setup(puzzleGrid, puzzleData, rotationEnabled);
        puzzleData.updateItemPositions();
        // The board changes from area size to puzzle image size, scales about its top-left corner
        // and gets its clipping from the controller.
        boardGroup.setWidth(puzzleData.getWidth());
        boardGroup.setHeight(puzzleData.getHeight());
        boardGroup.setScaleCenter(0.0F, 0.0F);
        boardGroup.setClipHandler(boardController);
        getSceneRoot().registerGestureHandler(this);
        // Both shader programs are loaded before sprites that use them are created.
        getEngine().getShaderProgramManager().loadShaderProgram(TextureShaderProgram.getInstance());
        getEngine().getShaderProgramManager().loadShaderProgram(BackgroundShader.CONFIG.getProgram());
        backgroundSprite = createBackgroundSprite(backgroundNode);
        // layoutAll must run before createPanels and anything else that reads node rectangles.
        layoutHelper.layoutAll();
        createPanels();
        // The tray and the finish menu start hidden. onDetach makes the trays visible again.
        this.primaryTray.setVisible(false);
        finishMenu.setVisible(false);
        boardController.setViewport(boardGroup);
        registerUpdateHandler(boardController);
        attachChild(boardGroup);
        boardGroup.attachChild(backgroundSprite);
        // Enabled-mode puzzles get no menu button.
        if (!puzzle.isEnabled()) {
            menuButton = createMenuButton();
            registerMenuButton();
        }
        loadChildScenes();
        // On entry the rotation hint comes first. The zoom hint is shown at start only when there
        // is no rotation hint.
        if (!puzzle.isEnabled()) {
            TutorialRotationHint tutorial;
            if (tutorialConfig.isRotationTutorialEnabled() && (tutorial = rotationTutorial) != null) {
                enqueueChildScene(tutorial);
                host.onShowRotationTutorial();
            } else if (tutorialConfig.getZoomTutorialType() == TutorialStartTrigger.ON_START) {
                showZoomTutorial();
            }
        }
        // Texture first, then the preview (which uses puzzleRegion), then restoreGame (which can
        // position the preview).
        createPuzzleTexture();
        createPreview();
        getSceneRoot().registerSingleTouchHandler(this);
        getSceneRoot().setViewport(boardGroup);
        SceneSetup.apply(this);
        restoreGame();
        // Tray cells are sized from the largest piece, which needs the pieces that restoreGame
        // created.
        float maxPieceSize = getMaxPieceSize();
        this.primaryTray.setCellSize(maxPieceSize);
        if (trayMode.isSecondary()) {
            secondaryTray.setCellSize(maxPieceSize);
        }
        boardController.updateCellSize();
        scaleBackground();
        // Border, atlases, per-piece textures and board sprites follow in this order, because the
        // sprites need the textures.
        createBorder();
        loadPieceTextures();
        assignTextures();
        boardController.resetInvalidGroups();
        createGroupedSprites();
        // The host's state picks the view. In play, the board jumps to a sector and shuffles only
        // for a new game. Finished, the completed image is shown.
        GameMode gameState = host.getGameState();
        if (gameState == GameMode.GAME) {
            boolean newGame = puzzleSave == null;
            applyLayoutMode(LayoutMode.WITHOUT_ANIMATION, null, newGame, true);
        } else if (gameState == GameMode.GAME_FINISHED) {
            showFinishedState();
        }
        // The trays are hidden again after the layout pass has refilled them.
        this.primaryTray.setVisible(false);
        if (trayMode.isSecondary()) {
            secondaryTray.setVisible(false);
        }
        // The loading overlay goes on top. Shareable puzzles show it at 100% with the loading
        // display off.
        startOverlay.addSprites();
        attachChild(startOverlay);
        if (puzzle.isShareable()) {
            startOverlay.showLoading(false);
            startOverlay.setProgress(100.0F);
        }
        // The ad panel and then the finish menu are attached last, above the board and overlay.
        Rectangle panel = this.adPanel;
        if (panel != null) {
            attachChild(panel);
        }
        attachChild(finishMenu);
        // A home tap hides the home hint, tells the host and unregisters the home button, so later
        // taps are not received.
        finishMenu.setHomeButtonListener(new MainThreadClickable() {
            @Override
            public void onClick(Entity button) {
                if (PuzzleGameScene.this.homeTutorial != null) {
                    PuzzleGameScene.this.homeTutorial.hide();
                }
                PuzzleGameScene.this.host.onClickedBtnHome();
                PuzzleGameScene scene = PuzzleGameScene.this;
                scene.unregisterTouchArea(scene.finishMenu.getHomeBtn());
            }
        });
        finishMenu.setShareButtonListener(new MainThreadClickable() {
            @Override
            public void onClick(Entity button) {
                PuzzleGameScene.this.host.onClickedButtonShare();
            }
        });
        // The tutorial hands are created last, once the tray and the finish menu they point at
        // exist.
        if (tutorialConfig.isDragTutorialEnabled()) {
            dragTutorial = new TutorialHand(this, uiAtlas, !puzzle.isDownloadable(), this.primaryTray, puzzle.isEnabled(),
                    (x, y) -> localToScene(x, y));
        }
        if (tutorialConfig.isHomeTutorialEnabled()) {
            homeTutorial = new TutorialHandHint(this, !puzzle.isDownloadable(), finishMenu);
        }
    }

    @Override
    public void onPieceSpawn(Piece piece, float x, float y, int trayIndex) {
        // Creates and attaches sprite and shadow at the spawn point before the controller is told.
        // It then checks whether the trays just emptied and hidden pieces should come back.
        PuzzlePiece sprite = (PuzzlePiece) createPieceSprite(piece, false);
        ShadowSprite shadow = (ShadowSprite) createPieceSprite(piece, true);
        sprite.setShadow(shadow);
        sprite.setPosition(x, y);
        piece.setView(sprite);
        boardGroup.attachChild(sprite);
        boardGroup.attachChild(shadow);
        boardController.onPieceSpawn(piece, x, y, trayIndex);
        sprite.sortChildren();
        returnHiddenPieces();
    }

    public boolean isUnpaidVipBackground() {
        // True only for a VIP item, without a VIP account, that is not already the host's stored
        // background.
        return background.isVip() && !host.isVipAccount() && !host.getGameBackground().equals(background.getId());
    }

    public int getBoardHeight() {
        return (int) boardGroup.getHeight();
    }

    public void toggleEdgeFilter() {
        // Flips the flag with ^= true and applies the new value.
        setInteractive(edgeFilter ^= true);
    }

    public int getBoardWidth() {
        return (int) boardGroup.getWidth();
    }

    /**
     * Moves to the next scheme in the back-and-forth order and reports it. The host's portrait
     * argument is !isDownloadable().
     */
    public void switchZoom() {
        PuzzleBoard.LayoutType type = nextSchemeType();
        applySchemeType(type);
        host.onClickedBtnZoom(type, !puzzle.isDownloadable());
    }

    @Override
    public void fillGroupBounds(RectF out) {
        IEntity board = this.boardGroup;
        RectF area = areaRect;
        float[] topLeft = board.convertSceneCoordinatesToLocalCoordinates(area.left, area.top);
        float left = topLeft[0];
        float top = topLeft[1];
        IEntity sameBoard = this.boardGroup;
        RectF sameArea = areaRect;
        float[] bottomRight = sameBoard.convertSceneCoordinatesToLocalCoordinates(sameArea.right, sameArea.bottom);
        out.set(left, top, bottomRight[0], bottomRight[1]);
    }

    /**
     * The part of the game area the board covers, in scene coordinates: the board's scaled
     * rectangle cut to the area rectangle. Empty when the board lies outside the area.
     */
    public void getClippedPuzzleAreaBounds(RectF out) {
        out.set(boardGroup.getX(), boardGroup.getY(), boardGroup.getX() + boardGroup.getWidthScaled(),
                boardGroup.getY() + boardGroup.getHeightScaled());
        // intersect() rewrites out only when the two rectangles overlap. Otherwise out would still
        // hold the whole board rectangle, hence setEmpty.
        if (!out.intersect(areaRect)) {
            out.setEmpty();
        }
    }

    /**
     * Resolves the host's current music info to a title through SoundManager.
     */
    public String getMusicTitle() {
        Map<String, String> currentMusicInfo = host.getCurrentMusicInfo();
        return SoundManager.getInstance().resolveSound(currentMusicInfo);
    }

    /**
     * Builds the rectangle from the node's outer left, its bottom-edge value as top, and its outer
     * width and height.
     */
    public RectF getNodeRect(LayoutNode node) {
        float x = layoutHelper.getOuterLeft(node);
        float y = layoutHelper.getBottomEdge(node);
        return new RectF(x, y, layoutHelper.getOuterWidth(node) + x, layoutHelper.getOuterHeight(node) + y);
    }

    public BackgroundItem getBackgroundItem() {
        return background;
    }

    public void onGiftClicked() {
        host.onGiftClicked();
    }

    @Override
    public void onPause() {
        // Pauses every child scene, then calls cancelAll on the scene root.
        super.onPause();
        for (PausableScene scene : childScenes) {
            scene.onPause();
        }
        getSceneRoot().cancelAll();
    }

    @Nullable
    public GameAreaGiftRenderer.GameAreaGiftRendererState getCurrentHint() {
        // Null until showHint has created the renderer.
        GameAreaGiftRenderer controller = hintController;
        if (controller == null) {
            return null;
        }
        return controller.getState();
    }

    @Override
    public void onResume() {
        super.onResume();
        for (PausableScene scene : childScenes) {
            scene.onResume();
        }
    }

    public float getAreaHeight() {
        return getNodeSize(areaLayout)[1];
    }

    @Override
    public void onDetach() {
        // Makes the trays visible again and realigns their pieces.
        super.onDetach();
        primaryTray.setVisible(true);
        primaryTray.realignPieces();
        if (trayMode.isSecondary()) {
            secondaryTray.setVisible(true);
            secondaryTray.realignPieces();
        }
    }

    public float getScreenHeight() {
        return getNodeSize(screenLayout)[1];
    }

    public void updateMusicInfo() {
        menuScene.setHintText(getMusicTitle());
    }

    @Override
    public void unloadScene() {
        // Frees the UI atlas, every child scene, the overlay textures, the layout node bindings
        // and the piece atlases.
        super.unloadScene();
        uiAtlas.unload();
        for (PausableScene scene : childScenes) {
            scene.unloadScene();
        }
        startOverlay.unloadTextures();
        layoutHelper.clearCurrentEntities();
        unloadPieceTextures();
    }

    /**
     * Stores the current background with the host and refreshes the menu's items.
     */
    public void applyBackground() {
        host.setGameBackground(background.getId());
        menuScene.refreshPieces();
    }

    /**
     * Called when a fit or zoom finishes. Wherever a listener is optional, null is accepted.
     */
    public interface CompletionListener {
        void onCompleted();
    }

    /**
     * Everything the scene needs from outside: saves, settings, purchases, navigation and progress
     * notices.
     */
    public interface GameCallbacks {
        void buyVipBackground(String backgroundId);

        void completeFirstPuzzle();

        void exit();

        int getAdViewHeight();

        Map<String, String> getCurrentMusicInfo();

        String getGameBackground();

        GameMode getGameState();

        int getLastUsedSectorSchemeCode(Difficulty difficulty, boolean zoomed);

        GameState getPuzzleSave(ImageRequest2 puzzle);

        void invertMusicEnabled();

        void invertSoundEnabled();

        boolean isFirstPuzzleCompleted();

        boolean isLastPuzzle();

        boolean isMusicEnabled();

        boolean isSoundEnabled();

        boolean isVipAccount();

        void onClickInstallGame();

        void onClickedBtnHome();

        void onClickedBtnShop();

        void onClickedBtnZoom(PuzzleBoard.LayoutType type, boolean portrait);

        void onClickedButtonShare();

        void onClickedBelviBex();

        void onFinishTrayButtonsShowed();

        void onGameSceneStarted();

        void onGiftClicked();

        void onGroupMerged(MergeResult result);

        void onMenuTutorialShown();

        void onPiecesDroppedInRightPlace(int count, float x, float y);

        void onPuzzleLoaded(ImageRequest2 puzzle, PuzzleBoard.LayoutType type);

        void onPuzzleSaveLoaded(GameState save);

        void onPuzzleSolved(ImageRequest2 puzzle, PuzzleBoard.LayoutType type);

        void onShowRotationTutorial();

        void onShowZoomTutorial(Difficulty difficulty);

        void onTutorialDragAnimationStarted();

        void onTutorialHomeAnimationStarted();

        void onTutorialMenuHidden();

        void savePuzzle(ImageRequest2 puzzle, GameState save);

        void setGameBackground(String backgroundId);

        void setGameState(GameMode state);

        void showAfterGamePopups();
    }

    /**
     * Touch states read by onSceneTouchEvent.
     */
    private enum InputState {
        ENABLED,
        DISABLED,
        WAIT_DOWN
    }

    /**
     * How applyLayoutMode moves the board after refilling the trays.
     */
    public enum LayoutMode {
        FULLSCREEN,
        FULLSCREEN_WAIT_CLICK,
        WITHOUT_FULLSCREEN,
        WITHOUT_ANIMATION
    }

    /**
     * Grid edge checked by hasNeighbor.
     */
    private enum Side {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }
}
