/*
 * Hosts a jigsaw game in an AndEngine render surface inside a fragment and connects the engine's
 * scene callbacks to the presenter held in mPresenter. Launch data travels as a Bundle built by
 * createStartBundle. onCreate reads it back into a PuzzleLaunchParams and passes it, with any
 * restored state, to a GameModule, and the injection call then fills the presenter and
 * repositories. Many scene events are reposted to the UI thread with runOnUiThread before they
 * reach the presenter, while requests that touch the scene are queued on the engine with
 * runOnUpdateThread. A timelapse file is built lazily on an io thread once the loaded request is
 * reported, and is published through a BehaviorSubject.
 */
package com.rentania.mpuzzle.android;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;

import app.background.BackgroundItem;
import app.background.BackgroundTheme;
import app.board.PuzzlePiece;
import app.board.ShadowShaderProgram;
import app.board.TexturedLightingShaderProgram;
import app.config2.PackageSource;
import app.di2.AppComponentHolder;
import app.factory.timelapse.GameModule;
import app.files.Puzzle;
import app.fragment.fps.FpsLimitable;
import app.gamearea.GameAreaGiftRenderer;
import app.gamearea.GameMode;
import app.gamearea.PuzzleGameScene;
import app.gamearea.TutorialMenuType;
import app.net.requests.LongRequest;
import app.jalterio.TimelapseProvider;
import app.puzzle.board.MergeResult;
import app.puzzle.board.PuzzleBoard;
import app.puzzle.mapping.PuzzleType;
import app.save.GameState;
import app.scene.SceneManager;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.OptionType;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.OptionsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.OptionsRequestType;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.android.sound.MusicSoundEventHandler;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.cn.R;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.AssetConstants;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.DisplayUtils;
import com.rentania.utils.GameAreaLoadingEvent;
import com.rentania.utils.PuzzleFileUtils;
import com.rentania.utils.ToastUtils;
import com.rentania.utils.lanvitec.LanviTec;
import com.rentania.utils.timelaps.TimelapseNotEnabledException;
import com.rentania.utils.timelaps.TimelapseNotEnoughRecordsException;
import com.rentania.utils.timelaps.TimelapseNotSupportedException;
import com.rentania.utils.timelaps.TimelapseService;
import com.evrito.mopub.advertisement.BannerOrientation;
import com.evrito.mopub.advertisement.BannerSize;

import achievements.AchieveManager;

import analytics.Location2;
import analytics.SubscribeInfo;
import analytics.AnalyticsManager;

import api.request.RequestManager;

import decor.CornerDecorationsProvider;
import device.DeviceUtils;
import difficulty.Difficulty;
import difficulty.TutorialSettings;
import game.tile.ImageRequest2;
import navigation.NavigationAction;
import puzzle.util.SaveStorage;
import app.errors.RxErrorConsumer;
import vip.VipAccountStorage;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.opengl.view.RenderSurfaceView;

import timber.log.Timber;

/**
 * Implements the engine, scene, sound, dialog and timelapse callback interfaces. Most
 * implementations only hop threads and forward to mPresenter, to the app settings, or to the scene
 * returned by mSceneManager.getMenuManager().
 */
public class GameFragment extends GameBaseFragment implements GameView,
                                                              PuzzleGameScene.GameCallbacks,
                                                              FpsLimitable,
                                                              AmbientMusicListener,
                                                              DialogCardReward.EventEndListener,
                                                              RateItDialogFragment.RateItListener,
                                                              FeedbackDialogFragment.FeedbackListener,
                                                              ConfirmPopupFragment.ConfirmPopupListener,
                                                              OptionsDialogFragment.OptionDialogCallback,
                                                              TimelapseProvider {

    /**
     * Name reported by getFragmentName.
     */
    private static final String FRAGMENT_NAME = "GameScreen";

    /**
     * Argument keys shared by createStartBundle (writer) and createGameParameters (reader);
     * renaming one side silently yields defaults or nulls. The puzzle id is stored with
     * putSerializable but, being a String, is read back with getString.
     */
    private static final String EXTRA_NAME_PUZZLE_ID = "puzzleId";
    private static final String EXTRA_NAME_PACKAGE_ID = "packageId";
    private static final String EXTRA_NAME_PACKAGE_TYPE = "type_package";
    private static final String EXTRA_NAME_PUZZLE_TYPE = "type_puzzle";
    private static final String EXTRA_NAME_DIFFICULT_LEVEL = "difficulty_level";
    private static final String EXTRA_NAME_ROTATE = "rotate";
    private static final String EXTRA_MASK_PATH = "mask_path";
    private static final String EXTRA_HIDE_PREVIEW = "hide_preview";
    private static final String EXTRA_IS_STARTED_AFTER_REWARD_VIDEO = "is_started_after_reward_video";
    private static final String EXTRA_IS_STARTED_FROM_NEXT_PUZZLES = "is_started_from_next_puzzles";

    /**
     * Keys for instance state written in onSaveInstanceState and read in onCreate when the
     * fragment is recreated.
     */
    private static final String KEY_GAME_STATE = "game_state";
    private static final String KEY_FINISH_BUTTON_STATE = "finish_button_state";
    private static final String KEY_CHECKPOINT_TITLE = "checkpoint_title";
    private static final String KEY_TIMELAPSE_PATH = "timelapse_path";
    private static final String KEY_GIFT_STATE = "gift_state";

    /**
     * Builds the engine and its options for the AndEngine callbacks and later toggles the
     * frame-rate limit in limitFPS.
     */
    private GameEngineFactory mEngineHelper = new GameEngineFactory();

    /**
     * Set at the start of onCreate from the fragment arguments; every later reader assumes it is
     * non-null.
     */
    private PuzzleLaunchParams mGameParameters;

    /**
     * Target fragment when it implements PuzzleListener, otherwise null, so every notification
     * checks it first.
     */
    @Nullable
    private PuzzleListener mCallbackListener;
    /**
     * Registered on the activity's fragment manager in onViewCreated and unregistered in
     * onDestroyView, so it only reacts while this view exists.
     */
    private DialogCloseListener mDialogDestroyListener;

    /**
     * Assigned by initPuzzleInfo. showGameScene, getPuzzleSave, onProgressChange and
     * getSaveFileName read it without a null check, so it must be set before those run.
     */
    private Puzzle mPuzzleInfo;
    /**
     * Filled by the injection call in onCreate, like the other package-private fields below.
     */
    GameContract mPresenter;
    /**
     * Assigned by init(). The banner helpers dereference it without a null check, so init must
     * have run before initBannerContainer, runBannerPreload or showBannerContainer.
     */
    private TutorialMenuType mTrayType;
    /**
     * Created in onCreateScene. Callers that may run before that, or after disposal, null-check
     * it.
     */
    private SceneManager mSceneManager;
    private GamePreferences mSettings;

    /**
     * Banner views looked up in onViewCreated. hideBannerContainer null-checks the container
     * because it can be called before the lookup.
     */
    private LinearLayout mAdContainer;
    private FrameLayout mAdDivider;
    private FrameLayout mAdBanner;
    /**
     * Chosen in initBannerContainer and passed to the presenter when a banner is requested.
     */
    private BannerOrientation adBannerOrientation;

    GameConfigsRepository mGameConfigsManager;
    AchieveManager mAchieveManager;
    PackagesRepository mPackagesRepository;
    LanviTec mLanviTec;
    TutorialPuzzleProvider mTutorialGameManager;

    TimelapseService timeLapsManager;

    /**
     * False on a fresh start, so the first playAmbientMusic passes false. It becomes true after a
     * restore or after that first call, so later calls pass true.
     */
    private boolean allowSameMusic;

    /**
     * Hint restored from KEY_GIFT_STATE. onPuzzleLoaded shows it again once the puzzle is ready.
     */
    private GameAreaGiftRenderer.GameAreaGiftRendererState mGameAreaGiftState;
    /**
     * Reset just before the scene starts in showGameScene and sent in onPuzzleLoaded, so it spans
     * the time the puzzle takes to load.
     */
    private GameAreaLoadingEvent gameAreaLoadingTrace;

    /**
     * Result of a finished timelapse build. Its absolute path survives recreation, which lets
     * getTimelapse emit it at once instead of rebuilding.
     */
    private File timelapseFile;
    /**
     * Created lazily by the first getTimelapse call and fed with either the saved file, a newly
     * built file or a build error.
     */
    private io.reactivex.subjects.Subject<File> timelapseSubject;
    /**
     * A BehaviorSubject, so a timelapse subscription made after the puzzle loaded still receives
     * the last loaded request.
     */
    private final io.reactivex.subjects.Subject<ImageRequest2> readyForTimeLapseSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Holds the timelapse build subscription and is disposed in onDestroyView.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Packs the launch arguments. The package id, folder name and source type are taken from
     * puzzleInfo, so it needs a non-null source.
     */
    public static Bundle createStartBundle(Puzzle puzzleInfo,
                                           PuzzleType puzzleType,
                                           Difficulty difficultyLevel,
                                           boolean rotate,
                                           boolean hidePreview,
                                           boolean startedAfterRewardVideo,
                                           String mask,
                                           boolean isStartedFromNextPuzzles){

        String packageId = puzzleInfo.getSource().getPackageId();
        String puzzleId = puzzleInfo.getFolderName();
        PackageSource packageType = puzzleInfo.getSource().getSourceType();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_NAME_PACKAGE_ID, packageId);
        bundle.putSerializable(EXTRA_NAME_PUZZLE_ID, puzzleId);
        bundle.putSerializable(EXTRA_NAME_PACKAGE_TYPE, packageType);
        bundle.putSerializable(EXTRA_NAME_PUZZLE_TYPE, puzzleType);
        bundle.putString(EXTRA_MASK_PATH, mask);
        bundle.putSerializable(EXTRA_NAME_DIFFICULT_LEVEL, difficultyLevel);
        bundle.putBoolean(EXTRA_NAME_ROTATE, rotate);
        bundle.putBoolean(EXTRA_HIDE_PREVIEW, hidePreview);
        bundle.putBoolean(EXTRA_IS_STARTED_AFTER_REWARD_VIDEO, startedAfterRewardVideo);
        bundle.putBoolean(EXTRA_IS_STARTED_FROM_NEXT_PUZZLES, isStartedFromNextPuzzles);
        return bundle;
    }

    /**
     * Rebuilds launch parameters from the arguments. Missing booleans default to false, a missing
     * mask to AssetConstants.defaultAssetMask, and missing serializable values to null. onCreate
     * calls toString on the difficulty, so the bundle must carry one.
     */
    private PuzzleLaunchParams createGameParameters(Bundle fragmentArguments) {
        String packageId = fragmentArguments.getString(EXTRA_NAME_PACKAGE_ID);
        String puzzleId = fragmentArguments.getString(EXTRA_NAME_PUZZLE_ID);
        PackageSource packageType = (PackageSource) fragmentArguments.getSerializable(EXTRA_NAME_PACKAGE_TYPE);
        PuzzleType puzzleType = (PuzzleType) fragmentArguments.getSerializable(EXTRA_NAME_PUZZLE_TYPE);
        Difficulty difficultyLevel = (Difficulty)fragmentArguments.getSerializable(EXTRA_NAME_DIFFICULT_LEVEL);
        boolean rotate = fragmentArguments.getBoolean(EXTRA_NAME_ROTATE, false);
        String mask = fragmentArguments.getString(EXTRA_MASK_PATH, AssetConstants.defaultAssetMask);
        boolean hidePreview = fragmentArguments.getBoolean(EXTRA_HIDE_PREVIEW, false);
        boolean rewardVideo = fragmentArguments.getBoolean(EXTRA_IS_STARTED_AFTER_REWARD_VIDEO, false);
        boolean isStartedFromNextPuzzles = fragmentArguments.getBoolean(EXTRA_IS_STARTED_FROM_NEXT_PUZZLES, false);

        return new PuzzleLaunchParams(packageId, puzzleId, packageType, puzzleType, difficultyLevel, rotate, mask, hidePreview, rewardVideo, isStartedFromNextPuzzles);
    }

    /**
     * Only a target fragment implementing PuzzleListener receives puzzle events; any other target
     * is ignored.
     */
    private void initCallbackListener() {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof PuzzleListener) {
            mCallbackListener = (PuzzleListener) targetFragment;
        }
    }

    /**
     * Order matters here: parameters and restored values are gathered first, because GameModule
     * needs them, and injection runs before super.onCreate and before anything that uses the
     * injected presenter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Popup queue state exists only when recreating from saved state; a fresh start passes
        // null into GameModule.
        PopupQueueState state = savedInstanceState == null ? null : PopupQueueState.Companion.restore(savedInstanceState, this);
        mGameParameters = createGameParameters(getArguments());
        final GameMode gameState;
        int textResourceId;
        FinishButtonState finishButtonState;

        // Recreation path: restore the hint, game mode, timelapse path, finish-button state and
        // saved tray value.
        if (savedInstanceState != null) {
            mGameAreaGiftState = (GameAreaGiftRenderer.GameAreaGiftRendererState) savedInstanceState.getSerializable(KEY_GIFT_STATE);
            // After recreation the current track may continue, so the first music request already
            // allows the same music.
            allowSameMusic = true;
            gameState = (GameMode) savedInstanceState.getSerializable(KEY_GAME_STATE);
            // Counts a recreated screen as having shown an interstitial, which makes
            // getInterReason return "Start".
            mWasInterstitialShownBefore = true;
            String path = savedInstanceState.getString(KEY_TIMELAPSE_PATH, null);
            if (path != null) {
                timelapseFile = new File(path);
            }
            finishButtonState = (FinishButtonState) savedInstanceState.getSerializable(KEY_FINISH_BUTTON_STATE);
            // Value saved under KEY_CHECKPOINT_TITLE, which onSaveInstanceState fills from
            // mPresenter.getTrayPage().
            textResourceId = savedInstanceState.getInt(KEY_CHECKPOINT_TITLE);

        }
        else {
            // Fresh start: finish button neither visible nor highlighted, no prior game mode and a
            // zero tray value.
            finishButtonState = new FinishButtonState( false, false);
            gameState = null;
            textResourceId = 0;

        }

        // The fifth argument tells the module whether this is a fresh start rather than a
        // recreation.
        GameModule gameModule = new GameModule(mGameParameters, finishButtonState, state, this, savedInstanceState == null, DeviceUtils.isTablet(requireActivity()), gameState, textResourceId);

        // Populates mPresenter, the repositories, mTutorialGameManager and timeLapsManager;
        // everything below can rely on them.
        AppComponentHolder.getInstance().getActivityComponent().plus(gameModule).inject(this);
        super.onCreate(savedInstanceState);

        initCallbackListener();

        // Installs a new MusicSoundEventHandler each time the fragment is created.
        SoundManager.init(new MusicSoundEventHandler());

        // Gets game settings
        mSettings = getAppSettings();

        if (mGameParameters.getPackageType() == PackageSource.COMMUNITY) {
            // Marks the current Community puzzle as played
            mSettings.setCommunityPuzzleIsPlayed(true);
        }
        // Reacts when a dialog closes while the game is still running. A subscribe dialog resets
        // the scene background, unless its action was accepted and the DeviceUtils.isOnline() check also
        // holds.
        mDialogDestroyListener = new DialogCloseListener(fragment -> {
            // Once the game has finished, closing a dialog leaves the scene untouched.
            if (getGameState() == GameMode.GAME_FINISHED) {
                return;
            }
            if (fragment instanceof SubscribeDialogFragment) {
                final SubscribeDialogFragment subscribeDialog = (SubscribeDialogFragment) fragment;
                if (subscribeDialog.isActionAccepted() && DeviceUtils.isOnline()) {
                    return;
                }
                // The scene is null until the game scene has been started, so the background is
                // reapplied only when it exists.
                PuzzleGameScene puzzleScene = mSceneManager.getMenuManager();
                if (puzzleScene != null) {
                    puzzleScene.onBackgroundSelected(BackgroundTheme.fromId(getGameBackground()));
                }
            }
        });


        // Logs the game params
        CrashLogger.setCustomKey("DiffLevel", mGameParameters.getDifficultyLevel().toString());
        // These keys attach the puzzle's difficulty, rotation, package and id to crash reports.
        CrashLogger.setCustomBoolean("Rotation", mGameParameters.isRotation());
        CrashLogger.setCustomKey("Package", mGameParameters.getPackageId());
        CrashLogger.setCustomKey("Puzzle", mGameParameters.getPuzzleId());

        // Captures the same identifiers for the load-time event that showGameScene resets and
        // onPuzzleLoaded sends.
        gameAreaLoadingTrace = new GameAreaLoadingEvent(mGameParameters.getPackageId(), mGameParameters.getPuzzleId(), mGameParameters.getDifficultyLevel(), mGameParameters.isRotation());
    }


    /**
     * Creates the game timer that showGameScene starts, pause and resume suspend, and
     * onPuzzleSolved finishes.
     */
    @Override
    protected void onSetContentView() {
        mGameTrack = new GameTimer();
    }

    /**
     * Returns the same layout as getLayoutId below; onCreateView inflates through this one.
     */
    protected int getLayoutID() {
        return R.layout.game_screen;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.andengine_render;
    }

    /**
     * Engine creation is delegated to the helper, which also owns the frame-rate limit applied in
     * limitFPS.
     */
    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        return mEngineHelper.createEngine(pEngineOptions);
    }

    /**
     * Despite the helper method's name, this returns the engine options for the base class.
     */
    @Override
    public EngineOptions onCreateEngineOptions() {
        return mEngineHelper.createScene(mActivity);
    }

    /**
     * Both shader programs must be loaded before the callback reports that resources are ready,
     * because the scene uses them.
     */
    @Override
    public void onCreateResources(org.andengine.ui.IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
        getShaderProgramManager().loadShaderProgram(TexturedLightingShaderProgram.getInstance());
        getShaderProgramManager().loadShaderProgram(ShadowShaderProgram.getInstance());
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    /**
     * The SceneManager wraps mEngine, so it can only be built once the engine exists; startGame
     * shows the loading screen and completes the callback.
     */
    @Override
    public void onCreateScene(org.andengine.ui.IGameInterface.OnCreateSceneCallback callback) {
        mSceneManager = new SceneManager(mEngine);
        mSceneManager.startGame(getContext(), callback, CornerDecorationsProvider.getInstance().getLoadingScreen());
    }

    /**
     * Inflates the layout and binds the render surface to mEngine, which must already have been
     * created by this point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(getLayoutID(), container, false);
        mRenderSurfaceView = (RenderSurfaceView)findViewById(getRenderSurfaceViewID());
        mRenderSurfaceView.setRenderer(mEngine, this);
        return root;
    }

    /**
     * Completes population first, then asks the presenter on the UI thread to show the pause menu.
     */
    @Override
    public void onPopulateScene(Scene pScene, org.andengine.ui.IGameInterface.OnPopulateSceneCallback callback) {
        callback.onPopulateSceneFinished();
        mActivity.runOnUiThread(() -> mPresenter.showPauseMenu());
    }

    /**
     * Pausing also pauses the timer, so time spent in the background is not counted as play time.
     */
    @Override
    public void onPauseGame() {
        super.onPauseGame();
        mSceneManager.pauseCurrentScene();
        mGameTrack.pause();
    }

    /**
     * Resumes the scene and the play timer together, mirroring onPauseGame.
     */
    @Override
    public void onResumeGame() {
        super.onResumeGame();
        mSceneManager.resumeCurrentScene();
        mGameTrack.resume();
    }

    /**
     * Tablets get a horizontal strip sized by height and phones a vertical strip sized by width,
     * both set to getAdViewHeight plus a divider of getAdDividerHeight.
     */
    private void initBannerContainer() {
        adBannerOrientation = DeviceUtils.isTablet(requireActivity()) ? BannerOrientation.HORIZONTAL : BannerOrientation.VERTICAL;

        ViewGroup.LayoutParams params = mAdContainer.getLayoutParams();
        ViewGroup.LayoutParams paramsBannerLine = mAdDivider.getLayoutParams();
        switch (adBannerOrientation) {
            case HORIZONTAL:
                // Example: with a divider of 2 px and a 50 dp banner at density 2, the strip is 2
                // + 100 = 102 px. Both values are 0 when mTrayType.isWithBanner() is false.
                params.height = getAdViewHeight();
                paramsBannerLine.height = getAdDividerHeight();
                break;
            // Vertical strip: the same pixel amounts are applied as widths instead of heights.
            case VERTICAL:
                params.width = getAdViewHeight();
                paramsBannerLine.width = getAdDividerHeight();
                break;
        }
        // Layout params must be set again for the new sizes to take effect.
        mAdContainer.setLayoutParams(params);
        mAdDivider.setLayoutParams(paramsBannerLine);
    }

    /**
     * The presenter is attached before the views are looked up, and the banner is sized, then kept
     * hidden until onGameSceneStarted shows it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.attachView(this);
        // The second argument makes the listener see nested fragments too, so child dialogs are
        // reported when they close.
        mActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(mDialogDestroyListener, true);
        mAdContainer = (LinearLayout)findViewById(R.id.adContainer);
        mAdDivider = (FrameLayout)findViewById(R.id.divider);
        mAdBanner = (FrameLayout)findViewById(R.id.banner);
        initBannerContainer();
        hideBannerContainer();
    }

    /**
     * Runs off the main thread and needs the game scene: dimensions, image size and piece sprites
     * are read from it and passed with the background and difficulty to the timelapse service. Its
     * three checked exceptions reach timelapseSubject as errors.
     */
    @WorkerThread
    private File createTimeLaps() throws TimelapseNotSupportedException, TimelapseNotEnoughRecordsException, TimelapseNotEnabledException {
        Uri background = BackgroundTheme.fromId(mSettings.getGameBackground()).getBackground();
        final int screenWidth = (int) mSceneManager.getMenuManager().getScreenWidth();
        final int screenHeight = (int) mSceneManager.getMenuManager().getScreenHeight();
        final List<PuzzlePiece> pieces = mSceneManager.getMenuManager().createPieceSprites();
        return timeLapsManager.createTimelapse(mGameParameters.getDifficultyLevel(),
                (int) mSceneManager.getMenuManager().getImageWidth(),
                (int) mSceneManager.getMenuManager().getImageHeight(),
                screenWidth,
                screenHeight,
                pieces,
                background);
    }


    /**
     * Only loaded requests whose isEnabled() is false trigger a build. Success and failure are
     * both reported through timelapseSubject rather than through the Completable's emitter.
     */
    private io.reactivex.Completable createTimeLapse() {
        return readyForTimeLapseSubject.filter(imageRequest -> !imageRequest.isEnabled())
                .flatMapCompletable(imageRequest -> io.reactivex.Completable.create(emitter -> {
                    try {
                        timelapseFile = createTimeLaps();
                        timelapseSubject.onNext(timelapseFile);
                    } catch (Exception e) {
                        timelapseSubject.onError(e);
                    }
                }));
    }

    /**
     * Disposes the current scene only if onCreateScene ran and created the manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSceneManager != null) {
            mSceneManager.disposeCurrentScene();
        }
    }

    /**
     * Divider thickness from the banner config, or 0 when the tray type has no banner.
     */
    public int getAdDividerHeight() {
        return mTrayType.isWithBanner() ? mGameConfigsManager.getBannerConfig().getDividerHeight() : 0;
    }

    /**
     * Banner height converted from dp to pixels for the current density, or 0 without a banner.
     */
    public int getAdBannerHeight() {
        return mTrayType.isWithBanner() ? DisplayUtils.dpToPx(adBannerSize.getValue()) : 0;
    }

    /**
     * Total strip size. For example, a divider of 2 px plus a banner of 100 px gives 102 px, which
     * showAfterGamePopups passes to the presenter.
     */
    @Override
    public int getAdViewHeight() {
        return getAdDividerHeight() + getAdBannerHeight();
    }

    /**
     * Saves the game mode, timelapse path, finish-button state, tray page and popup queue. If a
     * scene is live, it also pushes its hasGroups flag into the presenter and stores any hint on
     * screen.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_GAME_STATE, getGameState());
        if (timelapseFile != null) {
            outState.putString(KEY_TIMELAPSE_PATH, timelapseFile.getAbsolutePath());
        }
        outState.putSerializable(KEY_FINISH_BUTTON_STATE, mPresenter.getSceneSettings());
        outState.putInt(KEY_CHECKPOINT_TITLE, mPresenter.getTrayPage());
        PopupQueueState.Companion.save(mPresenter.getState(), outState, this);
        if(mSceneManager != null){
            final PuzzleGameScene puzzleGameScene = mSceneManager.getMenuManager();
            if(puzzleGameScene != null){
                mPresenter.setSoundEnabled(puzzleGameScene.hasGroups());
                GameAreaGiftRenderer.GameAreaGiftRendererState hintState = puzzleGameScene.getCurrentHint();
                if (hintState != null) {
                    // Only a non-null hint is stored, so onCreate reads null when none was
                    // showing.
                    outState.putSerializable(KEY_GIFT_STATE, hintState);
                }
            }
        }
    }

    /**
     * Stamps the save with the elapsed play seconds and the timelapse capture flags before the
     * presenter handles it on the UI thread.
     */
    @Override
    public void savePuzzle(ImageRequest2 request, GameState gameState) {
        gameState.setPlayTime(mGameTrack.getSeconds());
        gameState.setFlags(timeLapsManager.getCaptures());
        mActivity.runOnUiThread(() -> mPresenter.loadPuzzleSave(request, gameState));
    }

    /**
     * Paired with unregisterListener in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RequestManager.getInstance().registerListener(this);
    }

    /**
     * Sends the load-time event, informs the presenter and listener, and then feeds the request to
     * the timelapse pipeline.
     */
    @Override
    public void onPuzzleLoaded(ImageRequest2 request, PuzzleBoard.LayoutType sectorScheme) {
        gameAreaLoadingTrace.send();
        mPresenter.onPuzzleLoaded(request, sectorScheme);
        if (mCallbackListener != null) {
            mCallbackListener.onPuzzleStarted(mPuzzleInfo);
        }

        readyForTimeLapseSubject.onNext(request);
        // A hint restored from saved state is shown again on the update thread once the puzzle is
        // ready.
        if (mGameAreaGiftState != null) {
            runOnUpdateThread(() -> {
                PuzzleGameScene scene = mSceneManager.getMenuManager();
                scene.showHint(mGameAreaGiftState);
            });
        }
    }

    /**
     * Adds the saved seconds to the timer and restores capture flags, so a save with 120 s shows
     * 120 s plus the time played since loading.
     */
    @Override
    public void onPuzzleSaveLoaded(GameState gameState) {
        mPresenter.onPuzzleSaveLoaded(gameState);
        mGameTrack.addSeconds(gameState.getPlayTime());
        timeLapsManager.setCaptures(gameState.getFlags());
    }

    /**
     * Forwards mPuzzleInfo rather than the argument it receives.
     */
    @Override
    public void onProgressChange(Puzzle puzzleInfo) {
        if (mCallbackListener != null) {
            mCallbackListener.onPuzzleCompletenessChanged(mPuzzleInfo);
        }
    }

    @Override
    public void onPuzzleSolveHandled(Puzzle puzzleInfo, boolean result) {
        if (mCallbackListener != null) {
            mCallbackListener.onPuzzleSolved(puzzleInfo, result);
        }
    }

    /**
     * The timer is finished first, so the seconds passed to the presenter are final; the presenter
     * call and banner hiding then run on the UI thread.
     */
    @Override
    public void onPuzzleSolved(ImageRequest2 request, PuzzleBoard.LayoutType sectorScheme) {
        mGameTrack.finish();
        mActivity.runOnUiThread(() -> {
            mPresenter.startPuzzle(request, sectorScheme, mGameTrack.getSeconds());
            hideBannerContainer();
        });
    }

    /**
     * Detaches the presenter, stops dialog-close tracking and disposes the timelapse subscription,
     * mirroring onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
        mActivity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(mDialogDestroyListener);
        compositeDisposable.dispose();
    }

    /**
     * Clears the community flag that onCreate may have set. This runs for every package type.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Marks 'not played' the current Community puzzle
        mSettings.setCommunityPuzzleIsPlayed(false);
        RequestManager.getInstance().unregisterListener(this);
    }

    /**
     * The first call decides the source. A file that was already built (possibly restored) is
     * emitted at once; otherwise a build is subscribed on the io scheduler. Later calls return the
     * same subject.
     */
    @Override
    public io.reactivex.subjects.Subject<File> getTimelapse() {
        if (timelapseSubject == null) {
            timelapseSubject = io.reactivex.subjects.BehaviorSubject.create();
            if (timelapseFile != null) {
                timelapseSubject.onNext(timelapseFile);
            } else {
                compositeDisposable.add(createTimeLapse()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> {

                                },
                                new RxErrorConsumer(e -> Timber.e("timelapse create error: %s", e.getClass()
                                        .getSimpleName()))
                        ));
            }
        }
        return timelapseSubject;
    }

    /**
     * The activity's top bar is hidden during play, along with its back, notification and settings
     * controls.
     */
    @Override
    protected void updateTopBar(TopBarFragment topBarFragment) {
        super.updateTopBar(topBarFragment);
        mActivity.hideTopBar();
        topBarFragment.hideNotifications();
        topBarFragment.setBackVisible(false);
        topBarFragment.hideSettings();
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    /**
     * The topmost child fragment decides first: a BaseFragment handles back itself and a
     * BaseDialogFragment is closed. With no child fragments, back is consumed only while the
     * current scene is paused. Any other case falls through to the base class.
     */
    @Override
    public boolean onHardwareBackPressed() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.size() > 0) {
            Fragment fm = fragments.get(fragments.size() - 1);
            if (fm instanceof BaseFragment) {
                return ((BaseFragment) fm).onHardwareBackPressed();
            } else if (fm instanceof BaseDialogFragment) {
                ((BaseDialogFragment) fm).close();
                return true;
            }
        } else if(mSceneManager != null){
            return mSceneManager.isCurrentScenePaused();
        }
        return super.onHardwareBackPressed();
    }

    /**
     * Shows the top bar with back hidden and its buttons disabled, on the UI thread.
     */
    public void onShowTopbar() {
        mActivity.runOnUiThread(() -> {
            mActivity.getTopBarFragment().setBackVisible(false);
            mActivity.showTopBar(this);
            mActivity.getTopBarFragment().setButtonsClicksEnabled(false);
        });
    }

    /**
     * Reverses onShowTopbar: the bar is refreshed, hidden, and its back button and clicks are
     * enabled again.
     */
    public void onHideTopbar() {
        mActivity.runOnUiThread(() -> {
            mActivity.updateTopBar();
            mActivity.hideTopBar();
            mActivity.getTopBarFragment().setBackVisible(true);
            mActivity.getTopBarFragment().setButtonsClicksEnabled(true);
        });
    }

    @Override
    public boolean topBarAlwaysOnTop() {
        return false;
    }

    /**
     * Exiting from the scene restarts the game through the presenter rather than closing the
     * screen.
     */
    @Override
    public void exit() {
        mPresenter.restartGame();
    }

    /**
     * Records the chosen layout per difficulty, in the portrait or landscape preference according
     * to isVertical, so getLastUsedSectorSchemeCode can return it later.
     */
    @Override
    public void onClickedBtnZoom(PuzzleBoard.LayoutType layoutType, boolean isVertical) {
        AnalyticsManager.getInstance().scaleTypeChanged(layoutType.getDescription());

        GamePreferences settings = getAppSettings();
        settings.setZoomButtonUsed(true);
        if (isVertical) {
            settings.setLastUsedPortraitSectorScheme(mGameParameters.getDifficultyLevel(), layoutType.getCode());
        }
        else {
            settings.setLastUsedSectorScheme(mGameParameters.getDifficultyLevel(), layoutType.getCode());
        }
    }

    @Override
    public void onClickedBtnHome() {
        mActivity.runOnUiThread(() -> {
            mPresenter.showMenu();
        });
    }

    @Override
    public void onClickedBtnShop() {
        openMarketIfInternetIsAvailable();
    }

    @Override
    public void onClickedButtonShare() {
        mActivity.runOnUiThread(() -> mPresenter.sharePuzzle());
    }

    @Override
    public void buyVipBackground(String idVipBack) {
        // The background id is not used; every request opens the same subscription offer from the
        // background location.
        mActivity.runOnUiThread(() -> mNavigation.openOffer(new SubscribeInfo(Location2.Background), true));
    }

    /**
     * Opens the store on the UI thread through a NavigationAction wrapping the current navigation.
     */
    private void openMarketIfInternetIsAvailable() {
        NavigationAction action = new NavigationAction(mNavigation);
        action.execute(() -> {
            mActivity.runOnUiThread(() -> mNavigation.openStore());
        });
    }

    /**
     * Passes the current flag, then sets it, so on a fresh start only the first call passes false.
     */
    @Override
    public void playAmbientMusic(SoundController soundController) {
        playGameMusic(allowSameMusic);
        allowSameMusic = true;
    }

    @Override
    public void onClickInstallGame() {

    }

    @Override
    public boolean isLastPuzzle() {
        return false;
    }

    @Override
    public boolean isFirstPuzzleCompleted() {
        return getAppSettings().isFistPuzzleCompleted();
    }

    @Override
    public void completeFirstPuzzle() {
        getAppSettings().markFirstPuzzleCompleted();
    }

    @Override
    public void onClickedBelviBex() {
        // Handled the same way as exit, but posted to the UI thread.
        mActivity.runOnUiThread(this::exit);
    }



    /**
     * Every result reaches the presenter first. For request code 5, YES and CANCELED both count as
     * skipping the tutorial; other results add nothing here.
     */
    @Override
    public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result) {
        mPresenter.onConfirmPopupResult(requestCode, result);
        switch (requestCode) {
            case 5:
                if (result == ConfirmPopupFragment.ConfirmResult.YES || result == ConfirmPopupFragment.ConfirmResult.CANCELED) {
                    mPresenter.onTutorialSkipped();
                }
                break;
        }
    }

    /**
     * Passes the banner strip size so the presenter can place its popups around it.
     */
    @Override
    public void showAfterGamePopups() {
        mActivity.runOnUiThread(() -> mPresenter.onProgressChanged(getAdViewHeight()));
    }

    public void showError() {
        ToastUtils.shortToast.showResource(getContext(), R.string.common_error_message);
    }

    /**
     * Only the download-timeout dialog is handled: aborting acts as a back press and waiting shows
     * the loading state again.
     */
    @Override
    public void onOptionsDialogResult(OptionsRequestType requestType, OptionType result) {
        if (requestType == OptionsRequestType.REQUEST_DOWNLOAD_TIMEOUT) {
            switch (result) {
                case ABORT_DOWNLOAD:
                    mPresenter.onBackPressed();
                    break;
                case WAIT_MORE:
                    mPresenter.showLoading();
                    break;
            }
        }
    }

    @Override
    public void onWriteFeedback(int screenIndex) {
        mPresenter.setTrayPage(screenIndex);
    }

    @Override
    public void onSendFeedback() {
        mPresenter.hideBanner();
    }

    @Override
    public boolean isSoundEnabled() {
        return getAppSettings().isSettingsSound();
    }

    @Override
    public boolean isMusicEnabled() {
        return getAppSettings().isSettingsMusic();
    }

    @Override
    public boolean isVipAccount() {
        return VipAccountStorage.getInstance().isVip();
    }

    /**
     * Tutorial puzzles always use the MILK background, whatever the user has chosen.
     */
    @Override
    public String getGameBackground() {
        if (mGameParameters.isTutorial())
            return BackgroundTheme.MILK.getId();
        return getAppSettings().getGameBackground();
    }

    @Override
    public void setGameBackground(String id) {
        getAppSettings().setGameBackground(id);
    }

    /**
     * Reads the layout that onClickedBtnZoom stored for this difficulty and orientation.
     */
    @Override
    public int getLastUsedSectorSchemeCode(Difficulty settingsDifficulty, boolean vertical) {
        GamePreferences settings = getAppSettings();
        return vertical
               ? settings.getLastUsedPortraitSectorScheme(settingsDifficulty)
               : settings.getLastUsedSectorScheme(settingsDifficulty);
    }

    /**
     * The save file name depends on the grid size and rotation, so each combination is loaded
     * separately.
     */
    @Override
    public GameState getPuzzleSave(ImageRequest2 request) {
        // The save counts as solved when the progress record for this difficulty and rotation
        // returns false from isInProgress.
        boolean isSolved = !mPuzzleInfo.getProgressRecord().isInProgress(mGameParameters.getDifficultyLevel(), mGameParameters.isRotation());
        return SaveStorage.loadSave(getSaveFileName(), mGameParameters.getDifficultyLevel(), isSolved);
    }

    @Override
    public GameMode getGameState() {
        return mPresenter.getGameState();
    }

    @Override
    public void onMenuTutorialShown() {
        mActivity.runOnUiThread(() -> mPresenter.onMenuTutorialShown());
    }

    @Override
    public void onTutorialMenuHidden() {
        mActivity.runOnUiThread(() -> mPresenter.onTutorialMenuHidden());
    }

    @Override
    public void onTutorialHomeAnimationStarted() {
        mActivity.runOnUiThread(() -> mPresenter.onTutorialHomeAnimationStarted());
    }

    @Override
    public void onTutorialDragAnimationStarted() {
        mActivity.runOnUiThread(() -> mPresenter.onTutorialDragAnimationStarted());
    }

    @Override
    public void onShowRotationTutorial() {
        mPresenter.onShowRotationTutorial();
    }

    @Override
    public void onGiftClicked() {
        mPresenter.restartPuzzle();
    }

    @Override
    public void onGroupMerged(MergeResult mergeResult) {
        mPresenter.onPiecePlaced(mergeResult);
    }

    @Override
    public void onPiecesDroppedInRightPlace(int groupSize, float groupCenterX, float groupCenterY) {
        mActivity.runOnUiThread(() -> mPresenter.onPiecesDroppedInRightPlace(groupSize, groupCenterX, groupCenterY));
    }

    @Override
    public void onFinishTrayButtonsShowed() {
        mPresenter.onFinishTrayButtonsShowed();
    }

    @Override
    public void onShowZoomTutorial(Difficulty difficulty) {
        mPresenter.onShowZoomTutorial(difficulty);
    }

    @Override
    public void showCollectEventEndPopup() {
        mPresenter.showCollectEventEndPopup();
    }

    /**
     * Game mode lives in the presenter; this fragment only forwards it.
     */
    @Override
    public void setGameState(GameMode state) {

        mPresenter.setGameState(state);
    }

    @Override
    public void setInterstitialShown() {
        mWasInterstitialShownBefore = true;
    }

    /**
     * Schedules a one-shot 0.2 s engine timer on the update thread. It builds the image request
     * from the puzzle info and launch parameters, starts the game scene and starts the play timer.
     */
    @Override
    public void showGameScene(List<BackgroundItem> backgroundItems,
                              boolean isSaved,
                              FinishButtonState finishButtonState,
                              boolean showTutorial,
                              TutorialSettings sectorScheme) {
        runOnUpdateThread(() -> {
            mEngine.registerUpdateHandler(new org.andengine.engine.handler.timer.TimerHandler(0.2f, timerHandler -> {
                // The handler unregisters itself on its first tick, so the scene starts only once.
                mEngine.unregisterUpdateHandler(timerHandler);

                // flavor stays null when the puzzle has no name info.
                String flavor = null;
                if (mPuzzleInfo.getNameInfo() != null) {
                    flavor = mPuzzleInfo.getNameInfo().getText();
                }
                boolean isTabletMode = DeviceUtils.isTablet(requireActivity());
                final ImageRequest2 request = new ImageRequest2(
                        mPuzzleInfo.getPreviewUri(),
                        mPuzzleInfo.getResolvedUri(),
                        mGameParameters.getDifficultyLevel(),
                        mGameParameters.isRotation(),
                        mPuzzleInfo.hasBaseName(),
                        flavor,
                        mTrayType,
                        backgroundItems,
                        false,
                        mGameParameters.getMaskPath(),
                        CornerDecorationsProvider.getInstance().getLoadingScreen(),
                        mGameParameters.isTutorial(),
                        true,
                        isSaved,
                        mGameParameters.isHidePreview(),
                        isTabletMode,
                        showTutorial
                                                                 );
                // Restarts the load-time measurement right before the scene begins loading.
                gameAreaLoadingTrace.reset();
                mSceneManager.startMenu(request, GameFragment.this, mActivity, finishButtonState.isVisible(), finishButtonState.isHighlighted(), sectorScheme);
                PuzzleGameScene puzzleGameScene = mSceneManager.getMenuManager();
                // Each dropped piece is reported to the timelapse service, which records the
                // placements used later by createTimeLaps.
                puzzleGameScene.setPieceDropListener(piece -> timeLapsManager.setPieces(piece));

                mGameTrack.start();
            }));
        });
    }

    /**
     * Assumes the game manager exists while a download is in progress.
     */
    @Override
    public void setDownloadProgress(float progress) {
        mSceneManager.getGameManager().updateProgress(progress);
    }

    @Override
    public void showCloudDownload() {
        mSceneManager.getGameManager().showLoadingPanel();
    }

    /**
     * The completion callback may run when no scene manager or scene exists; in that case it skips
     * updating the shown music info.
     */
    private void playGameMusic(boolean allowSameMusic) {
        MusicAndSoundManager.getInstance2().playMusic(params -> {
            if (mSceneManager == null) return;
            PuzzleGameScene gameScene = mSceneManager.getMenuManager();
            if (gameScene != null) {
                gameScene.updateMusicInfo();
            }
        }, allowSameMusic);
    }

    /**
     * Flips the stored preference and then applies the new value to the sound manager.
     */
    @Override
    public void invertSoundEnabled() {
        GamePreferences settings = getAppSettings();
        settings.toggleSettingsSound();
        MusicAndSoundManager.getInstance2().setSoundEnabled(settings.isSettingsSound());
    }

    /**
     * Turning music on starts it, allowing the current track to continue; turning it off only
     * disables music.
     */
    @Override
    public void invertMusicEnabled() {
        GamePreferences settings = getAppSettings();
        settings.toggleSettingsMusic();
        if (settings.isSettingsMusic()) {
            playGameMusic(true);
        }
        else {
            MusicAndSoundManager.getInstance2().setMusicEnabled(false);
        }
    }

    /**
     * Event-bus handler: after a successful subscription the scene's background is applied again,
     * if a scene exists, and the banner strip is hidden.
     */
    @com.squareup.otto.Subscribe
    public void onSubscribeSucceed(LongRequest request) {
        if (mSceneManager != null) {
            PuzzleGameScene gameScene = mSceneManager.getMenuManager();
            if (gameScene != null) {
                gameScene.applyBackground();
            }
        }
        hideBannerContainer();
    }

    @Override
    public void init(TutorialMenuType trayType) {
        mTrayType = trayType;
    }

    @Override
    public void initPuzzleInfo(Puzzle puzzleInfo) {
        mPuzzleInfo = puzzleInfo;
    }

    @Override
    public Map<String, String> getCurrentMusicInfo() {
        return MusicAndSoundManager.getInstance2().getMusicMetadata();
    }

    /**
     * The banner strip becomes visible only when the tray type has a banner.
     */
    @Override
    public void onGameSceneStarted() {
        showBannerContainer();
        mActivity.runOnUiThread(() -> mPresenter.onGameSceneStarted());
    }

    /**
     * Resumes the presenter, finishes the puzzle only when the activity can display dialogs, and
     * then requests a banner.
     */
    @Override
    public synchronized void onResume() {
        super.onResume();
        mPresenter.onResume();
        if (mActivity.canDisplayDialogs()) {
            mPresenter.finishPuzzle();
        }

        runBannerPreload();
    }

    /**
     * Pauses the presenter and posts showFinishScreen to it on the UI thread through
     * stopBannerPreload.
     */
    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();

        stopBannerPreload();
    }

    @Override
    public void limitFPS(boolean limit) {
        mEngineHelper.setFrameRateLimit(limit);
    }

    /**
     * Queued on the update thread; nothing happens when no scene exists.
     */
    @Override
    public void showFinishUi(boolean showGiftRenderer) {
        runOnUpdateThread(() -> {
            PuzzleGameScene gameScene = mSceneManager.getMenuManager();
            if (gameScene != null) {
                gameScene.setBelviBexHidden(showGiftRenderer);
                gameScene.showFinishScreen();
                gameScene.showPuzzleName();
            }
        });
    }

    /**
     * Shows the scene's hint with no restored state; both the check here and the queued work read
     * the current scene.
     */
    @Override
    public void tryShowGift() {
        if (mSceneManager != null && mSceneManager.getMenuManager() != null) {
            runOnUpdateThread(() -> {
                PuzzleGameScene gameScene = mSceneManager.getMenuManager();
                gameScene.showHint(null);
            });
        }
    }

    /**
     * "Start" after a recreation or a shown interstitial, otherwise "BeforeGame".
     */
    public String getInterReason() {
        return mWasInterstitialShownBefore ? "Start" : "BeforeGame";

    }

    /**
     * Posts the presenter's showFinishScreen to the UI thread.
     */
    private void stopBannerPreload() {
        mActivity.runOnUiThread(() -> mPresenter.showFinishScreen());
    }

    /**
     * Banners are requested only for tray types that include one, in the orientation picked in
     * initBannerContainer.
     */
    private void runBannerPreload() {
        if (mTrayType.isWithBanner()) {
            mActivity.runOnUiThread(() -> mPresenter.showBanner(mAdBanner, adBannerSize, adBannerOrientation));
        }
    }

    private void showBannerContainer() {
        if (mTrayType.isWithBanner()) {
            mActivity.runOnUiThread(() -> mAdContainer.setVisibility(View.VISIBLE));
        }
    }

    /**
     * May run before onViewCreated has found the container, hence the null check.
     */
    private void hideBannerContainer() {
        if (mAdContainer != null) {
            mAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Set by onCreate on recreation and by setInterstitialShown; read by getInterReason.
     */
    private boolean mWasInterstitialShownBefore;
    /**
     * Banner size used for both the height calculation and the banner request.
     */
    private BannerSize adBannerSize = BannerSize.HEIGHT_50;


    @Override
    protected int getLayoutId() {
        return R.layout.game_screen;
    }

    /**
     * The save name is derived from the puzzle, the grid width and height, and the rotation flag,
     * which ties a save to one difficulty and rotation setting.
     */
    private String getSaveFileName() {
        return PuzzleFileUtils.getMaskPath(mPuzzleInfo, mGameParameters.getDifficultyLevel().getWidth(),
                                           mGameParameters.getDifficultyLevel().getHeight(), mGameParameters.isRotation());
    }
}
