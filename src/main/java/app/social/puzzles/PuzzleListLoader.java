/*
 * Pages puzzle lists from the social API into a PuzzleListSource and reports each page to a
 * PuzzleListCallback. loadPuzzles asks the source for the next range of puzzles and marks loading.
 * The response callback hops to the main thread, where a batch whose command matches the source's
 * cache key is handed to an io-thread task. That task merges locally stored data into each puzzle,
 * and the page is then appended on the main thread and loading is cleared. The last refresh time
 * per cache key is shared by all loaders and drives needsReload. setCallback must be called before
 * loading, because every loading change and every page goes to the listener.
 */
package app.social.puzzles;

import android.os.Handler;
import android.os.Looper;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoPuzzleList;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CrashLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import api.request.ResponseCallback;
import api.request.SocialCommand;
import device.DeviceUtils;
import app.errors.RxErrorConsumer;
import app.net.requests.ContactListRequest;
import app.net.requests.ErrorRequest;
import app.net.requests.Request;
import response.ApiResponse;
import response.SocialResponse;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PuzzleListLoader implements PuzzleLoader
{
    /**
     * Static and concurrent, so every loader with the same SocialCommand key sees one refresh
     * time; it is written only when a refreshing page is appended.
     */
    private static ConcurrentHashMap<SocialCommand, Long> lastLoadTimes = new ConcurrentHashMap<SocialCommand, Long>();
    
    /**
     * Blocks a second request while one is in flight; loadPuzzles returns early while it is true.
     */
    private volatile boolean loading = false;
    private boolean refreshing;
    /**
     * The position from the last loadPuzzles call, -1 when it came from load(), passed back
     * unchanged in onLoaded.
     */
    private int position;
    private PuzzleListSource cache;
    private PuzzleListCallback listener;
    private Handler mainHandler;
    private PackagesRepository puzzleDao;
    
    public PuzzleListLoader(PuzzleListSource cache, PackagesRepository puzzleDao)
    {
        this.cache = cache;
        mainHandler = new Handler(Looper.getMainLooper());
        this.puzzleDao = puzzleDao;
    }

    @Override
    public void clear()
    {
        cache.clearPuzzles();
    }
    
    private void appendPuzzles(List<SoPuzzle> puzzles)
    {
        List<SoPuzzle> cachedPuzzles = cache.getPuzzles();
        if(refreshing)
        {
            // On a refresh the source is cleared and this key's refresh time is recorded, which
            // restarts the five-minute window checked by needsReload.
            cache.clearPuzzles();
            lastLoadTimes.put(cache.getCacheKey(), System.currentTimeMillis());
        }

        cachedPuzzles.addAll(puzzles); 
        
        cache.setPuzzles(cachedPuzzles);

        // A short page means the end of the list
        if(puzzles.size() < 40)
        {
            // For example, a page of 25 puzzles ends paging, and later loadPuzzles calls return
            // early until reset() sets hasMore back to true.
            cache.setHasMore(false);
        }

        // Reports the new page only, not the whole cached list, along with whether it was a
        // refresh.
        listener.onLoaded(refreshing, puzzles, position);
    }
    
    @Override
    public void load(boolean reload)
    {
        // -1 means there is no target position, so the range end is counted from the start of the
        // range.
        loadPuzzles(reload, -1);
    }

    @Override
    public List<SoPuzzle> getPuzzles()
    {
        return cache.getPuzzles();
    }

    private int getCachedCount()
    {
        return cache.getPuzzles().size();
    }

    @Override
    public boolean needsReload()
    {
        SocialCommand commandKey = cache.getCacheKey();
        // A source without a key can never load, so it never asks for a reload.
        if (commandKey == null)
            return false;

        Long lastLoadTime = lastLoadTimes.get(commandKey);
        if (lastLoadTime == null)
            lastLoadTime = 0l;
        // Reload once five minutes have passed since the last refresh
        return (System.currentTimeMillis() - lastLoadTime) > 300000L;
    }

    @Override
    public void loadPuzzles(boolean reload, int position)
    {
        this.position = position;

        // The offline check comes first and still clears loading, notifying the listener even
        // though nothing was requested.
        if(!DeviceUtils.isOnline())
        {
            setLoading(false);
            return;
        }
        
        // A missing key, a request already in flight, or no further pages each return without
        // touching any state.
        if (cache.getCacheKey() == null || isLoading() || !cache.isHasMore())
            return;

        refreshing = reload;

        // Worked ranges: a reload asks for 1 to 41, and a load with 40 cached asks for 41 to 81.
        // With position 100, the end is 140 whatever the start is.
        int from = 1;
        if(!reload)
        {
            from = getCachedCount() + 1;
        }
        int to = (position > 0) ? (position + 40) : (from + 40);
        cache.loadPuzzles(from, to, new ResponseCallback() {

            @Override
            public void onSuccess(final Request request) {
                // onSuccess forwards only ErrorRequest instances and onFailure only
                // ContactListRequest instances. Both post to the main handler, so loader state is
                // changed on the main thread.
                if (request instanceof ErrorRequest) {
                    mainHandler.post(() -> handleError(request));
                }
            }

            @Override
            public void onFailure(final Request request) {
                if (request instanceof ContactListRequest) {
                    mainHandler.post(() -> handleBatch(request));
                }
            }

            private void handleError(Request request) {
                onUpdateEvent((ErrorRequest) request);
            }

            private void handleBatch(Request request) {
                onBatchReceived((ContactListRequest) request);
            }
        });

        // Set after the request is issued. If loadPuzzles runs on the main thread, the flag is
        // still set before any posted handler can run.
        setLoading(true);
    }

    @Override
    public void setCallback(PuzzleListCallback callback)
    {
        listener = callback;
    }
    
    public boolean isLoading()
    {
        return loading;
    }
    
    private void onUpdateEvent(ErrorRequest o)
    {
        // Only an error that maps to a SocialCommand ends loading; any other error leaves the flag
        // set.
        SocialCommand sc = SocialCommand.fromApiCall(o.getErrorType());
        if (sc != null) {
            setLoading(false);
        }
    }

    private void onBatchReceived(ContactListRequest list) {
        for (ApiResponse data : list.getData()) {
            if (data != null) {
                try {
                    // Commands are compared with ==. A response for another command clears loading
                    // instead of appending. An exception on one item, including a failed cast to
                    // SocialResponse, is logged and the remaining items are still handled.
                    if (data.getCommand() == cache.getCacheKey()) {
                        processResponse((SocialResponse) data);
                    } else {
                        setLoading(false);
                    }
                } catch (Exception e) {
                    CrashLogger.logException(e);
                }
            }
        }
    }

    private List<SoPuzzle> extractPuzzles(SocialResponse response) {
        SoPuzzleList puzzlesList = response.getReturn();
        // Stays empty when the response carries no list, so an empty page is appended and, being
        // under 40, ends paging.
        List<SoPuzzle> puzzles = new ArrayList<>();
        if (puzzlesList != null) {
            puzzles = puzzlesList.getPuzzles();

            // Puzzles already stored locally keep their saved state, progress, counter, local
            // data and downloaded package; others take their counter from the stats.
            for (SoPuzzle puzzle : puzzles) {
                // Runs a database lookup per puzzle, which is why extraction runs on the io
                // scheduler.
                SoPuzzle puzzleFromDatabase = puzzleDao.getSocialPuzzle(puzzle.getId());
                if (puzzleFromDatabase != null) {
                    puzzle.setSavedState(puzzleFromDatabase.getSavedState());
                    puzzle.setSavedProgress(puzzleFromDatabase.getSavedProgress());
                    puzzle.setCounter(puzzleFromDatabase.getCounter());
                    puzzle.setInDatabase(true);
                    puzzle.setLocalData(puzzleFromDatabase.getLocalData());
                    puzzle.setPackage(puzzleFromDatabase.getPackage());
                    puzzle.updateProgress(puzzleFromDatabase.getPuzzleInfo());
                } else {
                    puzzle.setCounter(StatsManager.getInstance().getCounter("CommunityImages",
                            puzzle.getStatsKey(), null));
                }
            }
        }
        return puzzles;
    }

    private void fetchPuzzles(SocialResponse response, SingleEmitter<List<SoPuzzle>> emitter) throws Exception {
        List<SoPuzzle> puzzles = extractPuzzles(response);

        // Runs on the io scheduler; the results are then appended on the main thread in onFetched.
        // Only the puzzles already stored (the downloaded ones) are saved again with the fetched
        // data; PuzzleDownloader stores a puzzle once its download succeeds.
        List<SoPuzzle> stored = new ArrayList<>();
        for (SoPuzzle puzzle : puzzles) {
            if (puzzle.isInDatabase()) {
                stored.add(puzzle);
            }
        }
        puzzleDao.addSocialPuzzles(stored);
        // The whole page is emitted, not only the stored subset.
        emitter.onSuccess(puzzles);
    }

    private void onFetched(List<SoPuzzle> puzzles) throws Exception {
        appendPuzzles(puzzles);
        setLoading(false);
    }

    /**
     * A failure in the io task ends loading without appending, so the cached list and hasMore stay
     * unchanged.
     */
    private void onError(Throwable throwable) {
        setLoading(false);
    }

    private void processResponse(SocialResponse response) {
        // Builds the chain: the work in fetchPuzzles runs on the io scheduler, and onFetched or
        // onError runs on the Android main thread.
        Single.<List<SoPuzzle>>create(emitter -> fetchPuzzles(response, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(puzzles -> onFetched(puzzles), new RxErrorConsumer(this::onError));
    }
    
    private void setLoading(boolean loading)
    {
        this.loading = loading;
        // Every change is forwarded to listener, so setCallback must already have been called.
        listener.setLoading(loading);
    }

    @Override
    public void reset()
    {
        // Clears the flag without notifying the listener, and restores hasMore through the source;
        // refresh times are kept.
        loading = false;
        cache.reset();
    }
}
