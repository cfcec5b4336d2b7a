package app.bratazo

import app.user.model.UserActionProgressResponse
import app.user.model.UserGameActionsResponse
import app.user.model.UserRewardBalanceResponse
import promo.ResponseWrapper
import annotations.c
import annotations.e_2
import annotations.o_2
import ym.w_2

/**
 * Each call posts one form-encoded "event" field holding a JSON event; lanvitec_do also takes
 * the platform.
 */
interface LanviTecService {

    @e_2
    @o_2("lanvitec_do")
    fun doAction(@c("event") event: String, @c("platform") platform: String): w_2<ResponseWrapper>

    /**
     * All calls below share the "event" path; the server tells them apart only by the type inside
     * the JSON.
     */
    @e_2
    @o_2("event")
    fun setGameActionProgress(@c("event") event: String): w_2<UserActionProgressResponse>

    @e_2
    @o_2("event")
    fun getUserRewardBalance(@c("event") event: String): w_2<UserRewardBalanceResponse>

    @e_2
    @o_2("event")
    fun getUserGameActionsInfo(@c("event") event: String): w_2<UserGameActionsResponse>

    @e_2
    @o_2("event")
    fun startGameAction(@c("event") event: String): w_2<UserRewardBalanceResponse>

    @e_2
    @o_2("event")
    fun finishGameAction(@c("event") event: String): w_2<UserRewardBalanceResponse>
}
