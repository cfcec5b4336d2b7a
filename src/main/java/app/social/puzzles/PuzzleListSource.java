package app.social.puzzles;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.List;

import api.request.ResponseCallback;
import api.request.SocialCommand;

/**
 * Contract between PuzzleListLoader and a concrete puzzle list. It covers the cached puzzles and
 * the hasMore paging flag, the SocialCommand key that incoming responses are matched against, and
 * the call that requests a range of puzzles.
 */
public interface PuzzleListSource
{
    void clearPuzzles();

    List<SoPuzzle> getPuzzles();

    void setPuzzles(List<SoPuzzle> puzzles);
    
    SocialCommand getCacheKey();

    PuzzleListType getListType();

    boolean isHasMore();

    void loadPuzzles(int position, int limit, ResponseCallback responseCallback);
    
    void setHasMore(boolean hasMore);

    void reset();

}
