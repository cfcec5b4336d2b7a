/*
 * Chooses which puzzles to offer next. Daily candidates come from the current puzzle's source,
 * split into regular and extra lists that line up by position. resolveBelviBex tries the paired
 * puzzle at the same position first, then later positions, then earlier ones. Neighbours are up to
 * three playable puzzles after the current one, wrapping round to the start. Social puzzles arrive
 * through the loader's callback, which relies on loadSocialPuzzles having set
 * socialPuzzlesCallback first.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NextDailyPuzzle;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NextPackagePuzzle;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NextSocialPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.utils.Consumer;

import behaviour.BehaviourManager;

import app.social.puzzles.PuzzleListLoader2;
import app.drabera.SignedDataStore;
import app.user.PuzzleAccessChecker;
import app.files.Puzzle;

import vip.VipAccountStorage;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BelviBexProviderImpl implements BelviBexProvider {

    private PuzzleListLoader2 socialLoader;
    private Consumer<List<BelviBex>> socialPuzzlesCallback;
    private SignedDataStore signedDataStore;
    private BehaviourManager behaviourManager;

    public BelviBexProviderImpl(PuzzleListLoader2 socialLoader,
                                  SignedDataStore signedDataStore,
                                  BehaviourManager behaviourManager) {
        this.socialLoader = socialLoader;
        this.signedDataStore = signedDataStore;
        this.behaviourManager = behaviourManager;
        // The loader reports through this one callback: loading-state changes are ignored, and
        // each onLoaded result goes to deliverSocialPuzzles.
        this.socialLoader.setCallback(new PuzzleListLoader2.PuzzleListCallback() {
            @Override
            public void setLoading(boolean loading) {
            }

            @Override
            public void onLoaded(boolean isMore, List<? extends SoPuzzle> puzzles, int puzzleCount) {
                deliverSocialPuzzles(puzzles);
            }
        });
    }

    private NextDailyPuzzle createDailyPuzzle(Puzzle puzzle, boolean useExtra) {
        boolean puzzleHasExtra = puzzle.hasExtra();
        // Unlocked when the puzzle's own extra is unlocked, when a puzzle without an extra has
        // valid signed data, or for any VIP. For example, a non-VIP with a locked extra gets false
        // even if the signed data is valid.
        boolean signedDataAvailable = (puzzleHasExtra && puzzle.getExtra().isUnlocked())
                || (!puzzleHasExtra && signedDataStore.isSignedDataValid())
                || VipAccountStorage.getInstance().isVip();
        boolean premiumAvailable = PuzzleAccessChecker.getInstance().isPremiumAvailable();
        // useExtra is passed inverted, so an isAd of true from getBelviBex arrives here as false.
        return new NextDailyPuzzle(puzzle, puzzleHasExtra, signedDataAvailable,
                !useExtra, premiumAvailable);
    }

    @Nullable
    private Puzzle findAnyAvailable(Puzzle puzzle,
                                    List<Puzzle> regularPuzzles, List<Puzzle> extraPuzzles) {
        int i = getPuzzleIndex(puzzle, regularPuzzles, extraPuzzles);
        // Only positions before the current one are tried. If the puzzle is not found, the index
        // is -1 and nothing is scanned.
        for (int j = 0; j < i; j++) {
            Puzzle availableAt = getAvailableAt(j, regularPuzzles, extraPuzzles);
            if (availableAt != null) {
                return availableAt;
            }
        }
        return null;
    }

    @Nullable
    private Puzzle findNextAvailable(Puzzle puzzle,
                                     List<Puzzle> regularPuzzles, List<Puzzle> extraPuzzles) {
        int i = getPuzzleIndex(puzzle, regularPuzzles, extraPuzzles);
        // Both lists share positions, so an index taken from the extra list still walks the
        // regular list. For example, a current puzzle at position 1 of 4 tries positions 2 and
        // then 3.
        while (++i < regularPuzzles.size()) {
            Puzzle availableAt = getAvailableAt(i, regularPuzzles, extraPuzzles);
            if (availableAt != null) {
                return availableAt;
            }
        }
        return null;
    }

    // the regular/extra counterpart of the given puzzle at the same position
    @Nullable
    private Puzzle findPairedPuzzle(Puzzle puzzle,
                                    List<Puzzle> regularPuzzles, List<Puzzle> extraPuzzles) {
        Puzzle pairedPuzzle;
        int i = getPuzzleIndex(puzzle, regularPuzzles, extraPuzzles);
        if (puzzle.hasExtra()) {
            pairedPuzzle = regularPuzzles.get(i);
        } else {
            // When there is no extra list at all, a regular puzzle has no pair.
            pairedPuzzle = extraPuzzles.isEmpty() ? null : extraPuzzles.get(i);
        }
        // A pair that is completed or locked is not offered.
        return pairedPuzzle != null && isPlayable(pairedPuzzle) ? pairedPuzzle : null;
    }

    private int getPuzzleIndex(Puzzle puzzle, List<Puzzle> regularPuzzles, List<Puzzle> extraPuzzles) {
        return puzzle.hasExtra() ? extraPuzzles.indexOf(puzzle) : regularPuzzles.indexOf(puzzle);
    }

    @Nullable
    private Puzzle getAvailableAt(int index, List<Puzzle> regularPuzzles,
                                  List<Puzzle> extraPuzzles) {
        Puzzle puzzle = regularPuzzles.get(index);
        // Whether a position can be offered depends only on the regular puzzle's availability
        // under the current behaviour, even when the extra puzzle is the one returned.
        DailyPackManager.PackAvailability availability = DailyPackManager.getAvailability(
                puzzle, behaviourManager.getBehaviour());
        if (availability != DailyPackManager.PackAvailability.Available) {
            return null;
        }

        // The regular puzzle is preferred. The extra one at the same index is tried only if the
        // regular one is not playable and extras exist.
        if (isPlayable(puzzle)) {
            return puzzle;
        } else if (!extraPuzzles.isEmpty()) {
            puzzle = extraPuzzles.get(index);
            if (isPlayable(puzzle)) {
                return puzzle;
            }
        }
        return null;
    }

    private void deliverSocialPuzzles(List<? extends SoPuzzle> puzzles) {
        List<BelviBex> socialPuzzles = new ArrayList<>();
        for (SoPuzzle puzzle : puzzles) {
            // Completed social puzzles are skipped and at most three are kept, so with five
            // uncompleted puzzles only the first three reach the callback.
            if (puzzle.getPuzzleInfo().getProgressRecord().hasAnyCompleted()) {
                continue;
            }
            socialPuzzles.add(new NextSocialPuzzle(puzzle, VipAccountStorage.getInstance().isVip()));
            if (socialPuzzles.size() >= 3) {
                break;
            }
        }
        // The callback is called even when every puzzle was skipped, in which case it receives an
        // empty list.
        socialPuzzlesCallback.accept(socialPuzzles);
    }

    private boolean isPlayable(Puzzle puzzle) {
        return !puzzle.getProgressRecord().hasAnyCompleted()
                && !PuzzleAccessChecker.getInstance().isLocked(puzzle);
    }

    private void resolveBelviBex(Puzzle puzzle, boolean isAd, MaybeEmitter emitter) throws Exception {
        List<Puzzle> availablePuzzles = puzzle.getSource().getPuzzles();
        List<Puzzle> regularPuzzles = new ArrayList<>();
        List<Puzzle> extraPuzzles = new ArrayList<>();
        // Both lists keep source order, which is what lets an index pair them.
        for (Puzzle anyPuzzle : availablePuzzles) {
            if (anyPuzzle.hasExtra()) {
                extraPuzzles.add(anyPuzzle);
            } else {
                regularPuzzles.add(anyPuzzle);
            }
        }

        Puzzle pairedPuzzle = findPairedPuzzle(puzzle, regularPuzzles, extraPuzzles);
        if (pairedPuzzle != null) {
            emitter.onSuccess(createDailyPuzzle(pairedPuzzle, isAd));
            return;
        }

        Puzzle belviBex = findNextAvailable(puzzle, regularPuzzles, extraPuzzles);
        if (belviBex != null) {
            emitter.onSuccess(createDailyPuzzle(belviBex, isAd));
            return;
        }

        Puzzle availablePuzzle = findAnyAvailable(puzzle, regularPuzzles, extraPuzzles);
        if (availablePuzzle != null) {
            emitter.onSuccess(createDailyPuzzle(availablePuzzle, isAd));
            return;
        }

        // Completing empty signals that there is no daily candidate.
        emitter.onComplete();
    }

    private void loadNeighbours(Puzzle puzzle, SingleEmitter emitter) throws Exception {
        List<Puzzle> puzzles = puzzle.getSource().getPuzzles();
        List<Puzzle> availablePuzzles = new ArrayList<>();
        int index = puzzles.indexOf(puzzle);
        // Takes up to three playable puzzles after the current one, then wraps from the start up
        // to it. For example, five puzzles with the current one at index 3 are checked as 4, then
        // 0, 1 and 2. If the puzzle is not in the list, index is -1 and this first loop covers the
        // whole list.
        for (int i = index + 1; i < puzzles.size() && availablePuzzles.size() < 3; i++) {
            if (isPlayable(puzzles.get(i))) {
                availablePuzzles.add(puzzles.get(i));
            }
        }
        for (int i = 0; i < index && availablePuzzles.size() < 3; i++) {
            if (isPlayable(puzzles.get(i))) {
                availablePuzzles.add(puzzles.get(i));
            }
        }
        emitter.onSuccess(availablePuzzles);
    }

    private static List toPackagePuzzles(List list) throws Exception {
        List packPuzzles = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // Wraps each puzzle as a package-puzzle card; the raw list types rely on
            // loadNeighbours emitting only Puzzle objects.
            packPuzzles.add(new NextPackagePuzzle((Puzzle) iterator.next()));
        }
        return packPuzzles;
    }

    @Override
    public Maybe<BelviBex> getBelviBex(Puzzle puzzle, boolean isAd) {
        // Nothing is resolved until subscription, and the work runs on whatever scheduler the
        // caller subscribes on.
        return Maybe.create(emitter -> resolveBelviBex(puzzle, isAd, emitter));
    }

    @Override
    public void loadSocialPuzzles(Consumer<List<BelviBex>> callback) {
        // Stored before any loading starts, so the loader's onLoaded callback finds it.
        socialPuzzlesCallback = callback;
        List<SoPuzzle> puzzles = socialLoader.getPuzzles();
        // When nothing is cached, a load is requested and the result arrives later through the
        // constructor's callback; otherwise the puzzles are delivered immediately on this thread.
        if (puzzles.isEmpty()) {
            socialLoader.setLoading2(true);
        } else {
            deliverSocialPuzzles(puzzles);
        }
    }

    @Override
    public Single<List<BelviBex>> getNeighbourPuzzles(Puzzle puzzle) {
        // Maps the untyped list from loadNeighbours into card models.
        return Single.<List>create(emitter -> loadNeighbours(puzzle, emitter))
                .<List<BelviBex>>map(list -> toPackagePuzzles(list));
    }
}
