/*
 * Builds the PuzzleListSource behind a social feed tab. createFeedSource picks an anonymous
 * BasePuzzleListSource by currentTab: BEST forwards paging to the world request matching
 * feedFilter, DOWNLOADS serves social puzzles from the local repository with no paging, and
 * FRIENDS and MY_PUZZLES page through their own requests but offer no more pages while
 * activity.isFbLogged is false. Each source also names its PuzzleListType and the SocialCommand
 * used as its cache key.
 */
package app.social.puzzles

import api.request.ResponseCallback
import api.request.SocialCommand
import api.request.SocialRequests
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs.FeedTab
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter.FeedFilter
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.database.PackagesRepository

internal class PuzzleFeedFactory(
    private val activity: MainActivity,
    private val feedFilter: FeedFilter?,
    private val currentTab: FeedTab,
    private val packagesRepository: PackagesRepository
) {

    fun createFeedSource(): PuzzleListSource {
        return when (currentTab) {
            // Requires a non-null feedFilter: loadPuzzles skips a null filter quietly, but
            // getListType and getCacheKey use !! and throw NullPointerException.
            FeedTab.BEST -> object : BasePuzzleListSource() {
                override fun loadPuzzles(page: Int, count: Int, requestListener: ResponseCallback) {
                    when (feedFilter) {
                        // Page and count pass straight through, so the base class decides the page
                        // size.
                        FeedFilter.NEWEST -> SocialRequests.getWorldPuzzles(
                            page,
                            count,
                            requestListener
                        )
                        FeedFilter.BEST_WEEK -> SocialRequests.getWorldWeekPuzzles(
                            page,
                            count,
                            requestListener
                        )
                        FeedFilter.BEST_MONTH -> SocialRequests.getWorldMonthPuzzles(
                            page,
                            count,
                            requestListener
                        )
                        FeedFilter.BEST_ALLTIME -> SocialRequests.getWorldBestPuzzles(
                            page,
                            count,
                            requestListener
                        )
                        // With no filter no request is issued, so nothing here ever calls
                        // requestListener.
                        null -> {}
                    }
                }

                override fun getListType(): PuzzleListType {
                    // Maps each filter to its list type, e.g. BEST_WEEK gives
                    // WORLD_BEST_WEEK_PUZZLES; the when is exhaustive only because !! removes the
                    // null case.
                    return when (feedFilter!!) {
                        FeedFilter.NEWEST -> PuzzleListType.WORLD_NEWEST_PUZZLES
                        FeedFilter.BEST_WEEK -> PuzzleListType.WORLD_BEST_WEEK_PUZZLES
                        FeedFilter.BEST_MONTH -> PuzzleListType.WORLD_BEST_MONTH_PUZZLES
                        FeedFilter.BEST_ALLTIME -> PuzzleListType.WORLD_BEST_PUZZLES
                    }
                }

                // Uses the same filter as the request, so NEWEST results are stored under
                // GET_WORLD_PUZZLES and BEST_ALLTIME under GET_WORLD_BEST_PUZZLES.
                override fun getCacheKey(): SocialCommand {
                    return when (feedFilter!!) {
                        FeedFilter.NEWEST -> SocialCommand.GET_WORLD_PUZZLES
                        FeedFilter.BEST_WEEK -> SocialCommand.GET_WORLD_WEEK_PUZZLES
                        FeedFilter.BEST_MONTH -> SocialCommand.GET_WORLD_MONTH_PUZZLES
                        FeedFilter.BEST_ALLTIME -> SocialCommand.GET_WORLD_BEST_PUZZLES
                    }
                }
            }
            // Local-only source: loadPuzzles makes no network request and isHasMore is false, so
            // no further page is asked for.
            FeedTab.DOWNLOADS -> object : BasePuzzleListSource() {
                override fun isHasMore(): Boolean = false

                override fun loadPuzzles(
                    page: Int,
                    count: Int,
                    requestListener: ResponseCallback
                ) {}

                // Returns null for both list type and cache key, as no server command backs this
                // list.
                override fun getListType(): PuzzleListType? { return null }
                override fun getCacheKey(): SocialCommand? { return null }
                // Rereads the repository property on every call instead of keeping its own list.
                override fun getPuzzles(): List<SoPuzzle>
                = packagesRepository.socialPuzzles
            }
            FeedTab.FRIENDS -> object : BasePuzzleListSource() {
                override fun loadPuzzles(page: Int, count: Int, requestListener: ResponseCallback) {
                    SocialRequests.getNewPuzzles(page, count, requestListener)
                }

                override fun getListType(): PuzzleListType {
                    return PuzzleListType.ALL_FRIENDS_PUZZLES
                }

                // Without the login, reports no more pages; otherwise defers to the base class's
                // paging state.
                override fun isHasMore(): Boolean {
                    if (!activity.isFbLogged) return false
                    return super.isHasMore()
                }

                override fun getCacheKey(): SocialCommand {
                    return SocialCommand.GET_FRIENDS_PUZZLES
                }
            }
            FeedTab.MY_PUZZLES -> object : BasePuzzleListSource() {
                override fun loadPuzzles(page: Int, count: Int, requestListener: ResponseCallback) {
                    SocialRequests.getMyAllPuzzles(page, count, requestListener)
                }

                override fun getListType(): PuzzleListType? {
                    return PuzzleListType.MY_PUZZLES
                }

                // Same login gate as the FRIENDS tab.
                override fun isHasMore(): Boolean {
                    if (!activity.isFbLogged) return false
                    return super.isHasMore()
                }

                override fun getCacheKey(): SocialCommand {
                    return SocialCommand.GET_MY_ALL_PUZZLES
                }
            }
        }
    }
}
