/*
 * Builds the paged source for one user's puzzles, identified by userId. Both the request and the
 * cache key depend on socialHelper.hasPermission(userId): with it, the friend request and
 * GET_FRIENDS_PUZZLES are used, otherwise the world-user request and GET_WORLD_USER_PUZZLES. The
 * list type is LAST_USER_PUZZLES either way.
 */
package app.social.puzzles

import api.request.ResponseCallback
import api.request.SocialCommand
import api.request.SocialRequests
import social2.SocialSession
import com.rentania.mpuzzle.android.social.objects.SoRequestParams

internal class UserPuzzleFeedFactory(
    val userId: String,
    val socialHelper: SocialSession
) {

    fun createFeedSource(): PuzzleListSource {
        return object : BasePuzzleListSource() {
            override fun loadPuzzles(page: Int, count: Int, requestListener: ResponseCallback) {
                val params = SoRequestParams()
                params.setNid(userId)
                // Checked again on each page load, so a permission change between pages switches
                // the request used.
                if (socialHelper.hasPermission(userId)) {
                    SocialRequests.getFriendNewPuzzles(page, count, params, requestListener)
                } else {
                    SocialRequests.getWorldUserPuzzles(page, count, params, requestListener)
                }
            }

            override fun getListType(): PuzzleListType {
                return PuzzleListType.LAST_USER_PUZZLES
            }

            override fun getCacheKey(): SocialCommand {
                return if (socialHelper.hasPermission(userId)) {
                    SocialCommand.GET_FRIENDS_PUZZLES
                } else {
                    SocialCommand.GET_WORLD_USER_PUZZLES
                }
            }
        }
    }
}
