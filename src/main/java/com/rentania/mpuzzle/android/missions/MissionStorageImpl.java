/*
 * Keeps the player's missions in the packages repository and builds new ones from a mission config
 * when the repository holds none. getActiveMissions is the main path: it loads stored missions, or
 * creates one mission per config group and stores them. It then fills in the daily mission's pack
 * and completion time, drops claimed missions and sorts by default target. Configs come from a
 * downloaded file, which observeFlag refreshes, with a bundled asset as fallback. Prizes and
 * targets are drawn by weighted random picks. observeCounter separately replaces the single secret
 * puzzle and emits download progress, and the loading flag reports that work.
 */
package com.rentania.mpuzzle.android.missions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CollectionUtils;
import com.rentania.utils.FileUtils;
import com.rentania.utils.Pair;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import api.request.MissionsApi;
import app.model.config.ConfigInfo;
import app.model.config.GameConfigResponse;
import app.config2.ContentPackage;
import app.config2.PackageFiles;
import difficulty.Difficulty;
import app.daily.CloudDownloader;
import app.files.Puzzle;
import app.files.PuzzleFactory;
import app.missions2.MissionConfigParser;
import app.missions2.MissionPrizeGroup;
import app.missions2.WeightedPicker;
import app.missions.Mission;
import app.missions.SecretPuzzleMission;
import app.missions.SuperMission;
import app.user.RewardCalculator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

/**
 * Supplies and persists missions: reads them from the packages repository, or builds a fresh set
 * from the mission config when nothing is stored.
 */
public class MissionStorageImpl implements MissionStorage {
    /**
     * True only while downloadSecretPuzzle runs; isDailyAvailable returns it.
     */
    private boolean loading;
    /**
     * Serves both downloads here: the mission config file and the secret puzzle archive.
     */
    private CloudDownloader preferences;
    /**
     * Created here rather than passed in; it supplies the mission config response and the secret
     * puzzle URL.
     */
    private MissionsApi secretPuzzleDownloader;
    private RewardCalculator resourceResolver;
    /**
     * When false, prize groups made only of stars are removed, and star prize entries are removed
     * from the remaining groups.
     */
    private boolean showAllMissions;
    private PackagesRepository database;

    public MissionStorageImpl(PackagesRepository database, boolean showAllMissions, CloudDownloader preferences, RewardCalculator resolver) {
        this.database = database;
        this.showAllMissions = showAllMissions;
        this.preferences = preferences;
        this.secretPuzzleDownloader = new MissionsApi();
        this.resourceResolver = resolver;
    }

    @Nullable
    private DailyMission findDailyMission(List<Mission> missions) {
        // Only the first DAILY mission counts; any later ones in the list are ignored.
        List<Mission> dailyMission = filterByType(MissionType.DAILY, missions);
        // The cast assumes every DAILY mission from the repository is a DailyMission.
        return dailyMission.isEmpty() ? null : (DailyMission)dailyMission.get(0);
    }

    @Nullable
    private Mission resolveMission(Mission mission) {
        // Rereads and reparses the config on every call, so restartMissions parses the config once
        // per mission.
        List<MissionPrizeGroup> configs = readMissionConfigs();
        // Non-AMOUNT missions keep UNKNOWN, which findMatchingConfig does not look at for them.
        com.rentania.mpuzzle.android.missions.Difficulty difficulty = com.rentania.mpuzzle.android.missions.Difficulty.UNKNOWN;
        if (mission.getType() == MissionType.AMOUNT) {
            DifficultyMission difficultyMission = (DifficultyMission)mission;
            difficulty = difficultyMission.getDifficulty();
        }

        MissionPrizeGroup config = this.findMatchingConfig(configs, mission.getType(), difficulty);
        // The result is a fresh mission with a new random target and prize. It is null when no
        // config group matches, and restartMissions turns that null into an exception.
        Mission result = config != null ? this.createMission(config) : null;
        return result;
    }

    private List<Mission> loadSavedMissions() {
        return this.queryStoredMissions(true);
    }

    private List<MissionPrizeGroup> readAssetConfig() {
        try {
            // This is the bundled copy. A read error is printed and yields an empty list, so
            // callers must cope with having no configs.
            String content = FileUtils.readStream(FileUtils.openAsset("missions_config.json"));
            return (new MissionConfigParser()).parseMissionConfigs(content);
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Nullable
    private MissionPrizeGroup findMatchingConfig(List<MissionPrizeGroup> configs, MissionType type, com.rentania.mpuzzle.android.missions.Difficulty difficulty) {
        // For example, an AMOUNT mission whose difficulty value is 3 matches only an AMOUNT group
        // with solvedMissionsToComplete 3.
        for(MissionPrizeGroup config : configs) {
            // AMOUNT configs are told apart by difficulty, so the solved-missions count must equal
            // the difficulty value; every other type matches on type alone and the first hit wins.
            if (config.getMissionType() == type && (type != MissionType.AMOUNT || config.getSolvedMissionsToComplete() == difficulty.getValue())) {
                return config;
            }
        }

        return null;
    }

    /**
     * Prefers the downloaded config file and falls back to the bundled asset when it fails to read
     * or parses to an empty list. Without showAllMissions, groups whose prizes are all stars are
     * removed.
     */
    private List<MissionPrizeGroup> readMissionConfigs() {
        List<MissionPrizeGroup> result = new ArrayList<>();

        try {
            // installConfigFromDownload writes this same file.
            String content = FileUtils.readFile(new File(PackageFiles.getMissionsDir(), "missions_config.json"));
            result = (new MissionConfigParser()).parseMissionConfigs(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Falls back to the bundled asset config when the downloaded one is missing or empty
            if (result.isEmpty()) {
                result = this.readAssetConfig();
            }
        }

        if (!this.showAllMissions) {
            // Filtering happens after the fallback, so a config whose groups are all star-only
            // leaves an empty list, and no missions get created from it.
            CollectionUtils.removeIf(result, MissionStorageImpl::hasStarsReward);
        }

        return result;
    }

    private List<Mission> queryStoredMissions(boolean onlyOpened) {
        return database.getActiveMissions(onlyOpened, resourceResolver);
    }

    private void fillDailyTimestamp(DailyMission mission) {
        // Fills the time only when none is set yet, and saves only when the repository knows a
        // positive completion time for the pack.
        if (mission.getCompletedAt() <= 0L) {
            String packagename = mission.getPuzzleName();
            if (packagename != null) {
                // Example: a stored mission with completedAt 0 and a pack finished at 1700 gets
                // 1700 and is saved. A returned 0 changes nothing.
                long completedAt = database.getPackCompletionTime(packagename);
                if (completedAt > 0L) {
                mission.setCompletedAt(completedAt);
                    this.saveMission(mission);
                }
            }

        }
    }

    /**
     * Same test as isStarsRewardItem; this one filters the prize entries in createMission.
     */
    private static Boolean isStarsReward(MissionPrizeGroup.PrizeEntry item) {
        return item.getType() == RewardKind.STARS;
    }

    private static Boolean isStarsRewardItem(MissionPrizeGroup.PrizeEntry item) {
        return item.getType() == RewardKind.STARS;
    }

    private static Boolean hasStarsReward(MissionPrizeGroup missionConfig) {
        // True only when every prize is STARS. A group with mixed prizes stays, and createMission
        // strips its star entries instead.
        return CollectionUtils.all(missionConfig.getPrizes(), MissionStorageImpl::isStarsRewardItem);
    }

    /**
     * Returns false on a failed response or when the config's update time equals the stored one,
     * so the same config is not fetched twice. The stored time is advanced only after a successful
     * download.
     */
    private Boolean installConfigFromDownload(GameConfigResponse response) throws Exception {
        if (!response.isSuccess()) {
            return false;
        } else {
            ConfigInfo info = response.getConfig();
            // The check is equality only, so any different time, older or newer, leads to a
            // download.
            if (info.getUpdatedAt() == GamePreferences.getInstance().getMissionsConfigUpdateTime()) {
                return false;
            }
            File target = new File(PackageFiles.getMissionsDir(), "missions_config.json");
            // The null listener means this download reports no progress.
            boolean downloaded = preferences.downloadFile(info.getUrl(), target, null);
            if (downloaded) {
                GamePreferences.getInstance().setMissionsConfigUpdateTime(info.getUpdatedAt());
            }
            return downloaded;
        }
    }

    /**
     * Only the progress value is emitted; loaded and total are dropped.
     */
    private static void reportProgress(ObservableEmitter emitter, long loaded, long total, int progress) {
        emitter.onNext(progress);
    }

    /**
     * Clears the secret puzzle directory and deletes that package's puzzles from the repository
     * before downloading, so at most one secret puzzle is installed. A failed download leaves
     * none.
     */
    private void downloadSecretPuzzle(ObservableEmitter emitter) throws Exception {
        loading = true;
        try {
            FileUtils.clearDirectory(PackageFiles.getSecretPuzzlesDir());
            // Every item of the repository's current package is deleted, and the new puzzle is
            // later inserted into that same package.
            ContentPackage uploadedPackage = database.getCurrentPackage();

            for (Puzzle puzzle : uploadedPackage.getItems()) {
                database.deletePuzzle(puzzle.getPuzzleId());
            }

            String apiUrl = secretPuzzleDownloader.getSecretPuzzleUrl();
            // Keeps the extension of the URL, e.g. ".../a.zip" gives "secret_puzzle.zip". This
            // relies on the URL containing a dot.
            File outFile = new File(PackageFiles.getSecretPuzzlesDir(), "secret_puzzle" + apiUrl.substring(apiUrl.lastIndexOf(".")));

            // Each progress callback from the downloader becomes one emitted Integer. A false
            // result skips the insert.
            if (preferences.downloadFile(apiUrl, outFile, (a, b, c) -> reportProgress(emitter, a, b, c))) {
                Puzzle secretPuzzle = PuzzleFactory.createFromPaths(outFile, null, "secret_puzzle", uploadedPackage);
                database.insertPuzzle(secretPuzzle);
            }
        } finally {
            // The loading flag is cleared whether the code above returns normally or throws.
            loading = false;
        }
        // Reached only when nothing above threw. An exception passes out after the finally block,
        // and Observable.create delivers it as onError.
        emitter.onComplete();
    }

    private static int compareMissions(Mission a, Mission b) {
        // Integer.compare keeps the order correct for any int targets, where subtraction could
        // overflow.
        return Integer.compare(a.getDefaultTarget(), b.getDefaultTarget());
    }

    private void removeCompletedMissions(List<Mission> missions) {
        Iterator<Mission> it = missions.iterator();

        while(it.hasNext()) {
            // Drops claimed missions; the name says completed, but the check is isClaimed.
            if (it.next().isClaimed()) {
                it.remove();
            }
        }

    }

    private void persistMissions(List<Mission> missions) {
        database.insertMissions(missions);
    }

    private void sortMissions(List<Mission> missions) {
        // Collections.sort is stable, so missions with equal default targets keep the repository's
        // order.
        Collections.sort(missions, (a, b) -> compareMissions(a, b));
    }

    private void updateDailyMission(List<Mission> missions) {
        DailyMission mission = this.findDailyMission(missions);
        if (mission != null) {
            // saveDailyMission fills in a missing pack name first, so fillDailyTimestamp then has
            // a name to look up.
            this.saveDailyMission(mission);
            this.fillDailyTimestamp(mission);
        }

    }

    private Mission createAmountMission(MissionPrizeGroup config) {
        // For AMOUNT configs the solved-missions count is read as the difficulty value, the same
        // mapping findMatchingConfig uses.
        com.rentania.mpuzzle.android.missions.Difficulty difficulty = com.rentania.mpuzzle.android.missions.Difficulty.fromValue(config.getSolvedMissionsToComplete());
        // Picks one weighted mission variant, then draws the target from that variant's own
        // values.
        MissionPrizeGroup.MissionWeight weight = WeightedPicker.pickWeighted(config.getMissions());
        int target = WeightedPicker.pickRandom(weight.getValues());
        return new DifficultyMission(difficulty, weight.getMission(), target);
    }

    private DailyMission createDailyMission() {
        Product product = DailyPackManager.getCurrentPack();
        // With no current daily pack, the mission starts without a puzzle name. saveDailyMission
        // fills it in later once a pack exists.
        DailyMission mission = new DailyMission(product != null ? product.getCode() : null);
        if (product != null) {
            // Same completion lookup as fillDailyTimestamp, done when the mission is created.
            long completedAt = database.getPackCompletionTime(product.getCode());
            if (completedAt > 0L) {
                mission.setCompletedAt(completedAt);
            }
        }

        return mission;
    }

    private Mission createMission(MissionPrizeGroup config) {
        Mission result = null;
        switch(config.getMissionType()) {
            case AMOUNT:
                result = this.createAmountMission(config);
                break;
            case DAILY:
                result = this.createDailyMission();
                break;
            case SUPER:
                result = new SuperMission(config.getSolvedMissionsToComplete());
                break;
            case SECRET_PUZZLE:
                // Any other mission type leaves result null, so the setReward call below would
                // throw.
                result = createSecretPuzzleMission(config);
        }

        // Without showAllMissions, star prizes are removed from the config's own list. The prize
        // list has to keep at least one entry for the weighted pick.
        List<MissionPrizeGroup.PrizeEntry> prizes = config.getPrizes();
        if (!showAllMissions) {
            CollectionUtils.removeIf(prizes, MissionStorageImpl::isStarsReward);
        }

        // Two-stage pick: first a weighted prize type, then a weighted amount within that type.
        MissionPrizeGroup.PrizeEntry prizeSelection =  WeightedPicker.pickWeighted(prizes);
        MissionPrizeGroup.AmountEntry random = WeightedPicker.pickWeighted(prizeSelection.getAmountEntries());
        result.setReward(prizeSelection.getType());
        // The reward type and the amount come from the same picked entry, so they always agree.
        result.setPrize(resourceResolver.createReward(random.getAmount()));
        // The start time is the creation time, including for missions rebuilt by restartMissions.
        result.setStartTime(System.currentTimeMillis());
        return result;
    }

    private List<Mission> createMissionsFromConfig(boolean onlyEasy, boolean onlyForStars) {
        List<Mission> missions = new ArrayList<>();
        // Missions are only built when both flags are set; otherwise the caller receives and
        // persists an empty list.
        if (onlyEasy && onlyForStars) {
            List<MissionPrizeGroup> configs = this.readMissionConfigs();

            for(MissionPrizeGroup config : configs) {
                // One mission per config group, in config order; getActiveMissions sorts them
                // afterwards.
                missions.add(this.createMission(config));
            }
        }

        return missions;
    }

    private Mission createSecretPuzzleMission(MissionPrizeGroup config) {
        // This Difficulty is the imported difficulty type, not the missions package type used by
        // AMOUNT missions. Difficulty and fill percentage are drawn independently from their own
        // weight tables.
        Difficulty difficulty = WeightedPicker.pickWeighted(config.getAssembleWeights().getDifficultyWeights()).getDifficulty();
        int amount = WeightedPicker.pickWeighted(config.getAssembleWeights().getFillWeights()).getFillPercentage();
        return new SecretPuzzleMission(difficulty, amount);
    }

    private List<Mission> filterByType(MissionType type, List<Mission> missions) {
        List<Mission> result = new ArrayList<>();

        for(Mission mission : missions) {
            if (mission.getType() == type) {
                result.add(mission);
            }
        }

        return result;
    }

    public List<Mission> getAllMissions() {
        // Unlike getActiveMissions, this reads every stored mission and never creates, updates or
        // filters any.
        List<Mission> missions = this.database.getMissions(this.resourceResolver);
        this.sortMissions(missions);
        return missions;
    }

    @Override
    public void saveMission(Mission mission) {
        this.database.insertMission(mission);
    }

    @Override
    public Single<Boolean> observeFlag() {
        // installConfigFromDownload runs inside map. A thrown download error therefore becomes an
        // error of the Single, while a skipped or failed download emits false.
        return this.secretPuzzleDownloader.fetchMissions().map(val -> this.installConfigFromDownload(val));
    }

    @Override
    public void saveDailyMission(DailyMission mission) {
        // Only a missing name is filled in. A mission that already has a name is left as is, and
        // nothing is saved when there is no current pack.
        if (mission.getPuzzleName() == null) {
            Product product = DailyPackManager.getCurrentPack();
            if (product != null) {
                mission.setPuzzleName(product.getCode());
                this.saveMission(mission);
            }
        }

    }

    @Override
    public boolean isDailyAvailable() {
        // Returns the secret puzzle download flag, which is true while downloadSecretPuzzle runs.
        return loading;
    }

    @Override
    @NonNull
    public List<Pair<Mission, Mission>> restartMissions(List<? extends Mission> missions) throws RestartMissionException {
        List<Pair<Mission, Mission>> toReset = new ArrayList<>();

        // Every mission is resolved before anything is written, so one unmatched mission aborts
        // with nothing updated.
        for(Mission mission : missions) {
            Mission resolved = this.resolveMission(mission);
            if (resolved == null) {
                throw new RestartMissionException();
            }

            toReset.add(new Pair(mission, resolved));
        }
        // The (old, new) pairs go to the repository in one call. A false result throws the same
        // exception as an unmatched mission.
        if (!this.database.updateMissions(toReset)) {
            throw new RestartMissionException();
        }
        return toReset;
    }

    @Override
    public void updateMission(Mission mission) {
        // Marks the mission claimed and stores it, so removeCompletedMissions hides it from the
        // next listing without hidden missions.
        mission.setClaimed(true);
        this.saveMission(mission);
    }

    @Override
    public Observable<Integer> observeCounter() {
        // Each subscription starts a new download on the subscribing thread and clears the
        // previous secret puzzle again.
        return Observable.create(this::downloadSecretPuzzle);
    }

    @Override
    public List<Mission> getMissions(boolean onlyMission, boolean all) {
        // Never includes claimed missions, because includeHidden is false here. The two flags are
        // passed on as everyEvent and showAll.
        return this.getActiveMissions(false, onlyMission, all);
    }

    @Override
    public List<DifficultyMission> getMatchingMissions(DifficultyMission.ActionType type, Difficulty difficulty, boolean extended, boolean starsOnly, boolean showAll) {
        List<DifficultyMission> result = new ArrayList<>();
        // starsOnly and showAll are passed to getMissions, so with an empty store they also decide
        // whether missions are created.
        List<Mission> missions = getMissions(starsOnly, showAll);

        for(Mission mission : missions) {
            // Both the class and the type must match; an AMOUNT mission of any other class is
            // skipped.
            if (mission instanceof DifficultyMission && mission.getType() == MissionType.AMOUNT) {
                DifficultyMission diffMission = (DifficultyMission)mission;
                if (diffMission.matchesTrigger(type, difficulty, extended)) {
                    result.add(diffMission);
                }
            }
        }

        return result;
    }

    /**
     * synchronized, so the empty check, the creation and the persisting run as one step for
     * concurrent callers.
     */
    @Override
    public synchronized List<Mission> getActiveMissions(boolean includeHidden, boolean everyEvent, boolean showAll) {
        List<Mission> missions = this.loadSavedMissions();
        if (missions.isEmpty()) {
            // Newly created missions skip updateDailyMission, because createDailyMission has
            // already looked up the pack and its completion time.
            missions = this.createMissionsFromConfig(everyEvent, showAll);
            this.persistMissions(missions);
        } else {
            this.updateDailyMission(missions);
        }

        if (!includeHidden) {
            // Claimed missions are removed only from the returned list, never from the store.
            this.removeCompletedMissions(missions);
        }

        this.sortMissions(missions);
        return missions;
    }

    @Override
    public Mission getMissionOfType(MissionType type) {
        return this.database.getMission(type, this.resourceResolver);
    }

    @Override
    @Nullable
    public Mission getLatestMission() {
        List<Mission> missions = this.getAllMissions();

        for (Mission mission : missions) {
            // Returns the first expired mission in ascending default-target order.
            if (mission.isExpired()) {
                return mission;
            }
        }

        // Null when no stored mission has expired, including when the store is empty.
        return null;
    }
}
