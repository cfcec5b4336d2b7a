/*
 * Keeps the puzzle list in SoPuzzleCache under the key returned by getListType(), so any source of
 * the same type shares one cached list. Subclasses supply the type, the cache key and the loading
 * call, and this class holds only the hasMore paging flag.
 */
package app.social.puzzles;

import api.request.SoPuzzleCache;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.List;

public abstract class BasePuzzleListSource implements PuzzleListSource
{
    /**
     * Volatile makes a write from one thread visible to readers on any other thread.
     */
    private volatile boolean hasMore = true;

    @Override
    public void clearPuzzles()
    {
        SoPuzzleCache.getOrCreatePuzzles(getListType()).clear();
    }
    
    @Override
    public List<SoPuzzle> getPuzzles()
    {
        return SoPuzzleCache.getOrCreatePuzzles(getListType());
    }
    
    @Override
    public void setPuzzles(List<SoPuzzle> list)
    {
        SoPuzzleCache.putPuzzles(getListType(), list);
    }
    
    @Override
    public boolean isHasMore()
    {
        return hasMore;
    }
    
    @Override
    public void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
    }
    
    @Override
    public void reset()
    {
        hasMore = true;
    }
}
