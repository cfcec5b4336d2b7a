/*
 * Lists the social API commands, each with the Gson @SerializedName string that stands for it in
 * JSON, and maps the app's ServerCommand values onto them through fromApiCall. Several
 * ServerCommands can share one SocialCommand, and any ServerCommand without a case maps to null.
 */
package api.request;

import com.google.gson.annotations.SerializedName;

public enum SocialCommand {

    @SerializedName("set_friends")
    SET_FRIENDS,
    @SerializedName("ask_friend")
    ASK_FRIEND,
    @SerializedName("get_my_puzzles")
    GET_MY_PUZZLES,
    @SerializedName("get_my_own_puzzles")
    GET_MY_OWN_PUZZLES,
    @SerializedName("get_my_all_puzzles")
    GET_MY_ALL_PUZZLES,
    @SerializedName("get_world_puzzles")
    GET_WORLD_PUZZLES,
    @SerializedName("get_world_best_puzzles")
    GET_WORLD_BEST_PUZZLES,
    @SerializedName("get_world_month_puzzles")
    GET_WORLD_MONTH_PUZZLES,
    @SerializedName("get_world_week_puzzles")
    GET_WORLD_WEEK_PUZZLES,
    @SerializedName("get_world_last_puzzles")
    GET_WORLD_LAST_PUZZLES,
    @SerializedName("get_friends_puzzles")
    GET_FRIENDS_PUZZLES,
    @SerializedName("get_world_user_puzzles")
    GET_WORLD_USER_PUZZLES,
    @SerializedName("can_user_share")
    CAN_USER_SHARE,
    @SerializedName("unshare")
    UNSHARE,
    @SerializedName("puzzle_like")
    PUZZLE_LIKE,
    @SerializedName("comment")
    COMMENT,
    @SerializedName("get_comments")
    GET_COMMENTS,
    @SerializedName("puzzle_share_friends")
    SHARE_PUZZLE_FRIENDS,
    /**
     * Named GET_LOCAL_FRIENDS here but serialized as "get_friends"; fromApiCall returns it for
     * ServerCommand.GET_FRIENDS.
     */
    @SerializedName("get_friends")
    GET_LOCAL_FRIENDS,
    @SerializedName("mbox_msg_get")
    MBOX_MSG_GET,
    @SerializedName("mbox_msg_read")
    MBOX_MSG_READ,
    @SerializedName("mbox_msg_delete")
    MBOX_MSG_DELETE,

    /**
     * Serialized in the singular, as "get_puzzle"; fromApiCall reaches it only from
     * GET_PUZZLES_FOR_NOTIFICATION.
     */
    @SerializedName("get_puzzle")
    GET_PUZZLES,

    @SerializedName("get_favorites")
    FAVORITE_GET,
    @SerializedName("add_favorite")
    FAVORITE_ADD,
    @SerializedName("del_favorite")
    FAVORITE_DEL,

    @SerializedName("get_agreements")
    GET_AGREEMENTS,
    @SerializedName("set_agreement")
    SET_AGREEMENTS,

    @SerializedName("none")
    NONE,
    ;

    /**
     * Returns the SocialCommand for a ServerCommand, or null, never NONE, for any command without
     * a case. For example, SO_GET_COMMENT, SO_MESSAGE_READ and SO_MESSAGE_DELETE have no case and
     * give null, while SO_GET_MESSAGES gives GET_COMMENTS. A null argument throws
     * NullPointerException, as any switch on a null enum does.
     */
    public static SocialCommand fromApiCall(ServerCommand type) {
        switch (type) {

            case SO_GET_WORLD_PUZZLES:
                return SocialCommand.GET_WORLD_PUZZLES;
            case SO_GET_WORLD_BEST_PUZZLES:
                return SocialCommand.GET_WORLD_BEST_PUZZLES;
            case SO_GET_WORLD_LAST_PUZZLES:
                return SocialCommand.GET_WORLD_LAST_PUZZLES;
            case SO_GET_WORLD_MONTH_PUZZLES:
                return SocialCommand.GET_WORLD_MONTH_PUZZLES;
            case SO_GET_WORLD_WEEK_PUZZLES:
                return SocialCommand.GET_WORLD_WEEK_PUZZLES;
            case SO_GET_MY_PUZZLES:
                return SocialCommand.GET_MY_PUZZLES;
            case SO_GET_MY_OWN_PUZZLES:
                return SocialCommand.GET_MY_OWN_PUZZLES;
            case SO_GET_MY_ALL_PUZZLES:
                return SocialCommand.GET_MY_ALL_PUZZLES;
            case SO_GET_FRIENDS_PUZZLES:
                return SocialCommand.GET_FRIENDS_PUZZLES;
            case SO_GET_WORLD_USER_PUZZLES:
                return SocialCommand.GET_WORLD_USER_PUZZLES;

            // Messages map to the get_comments command, not to a separate messages command.
            case SO_GET_MESSAGES:
                return SocialCommand.GET_COMMENTS;

            // Both share steps map to the same command, so the result alone cannot tell them
            // apart.
            case SO_SHARE_PUZZLE_START:
            case SO_SHARE_PUZZLE_FINISH:
                return SocialCommand.SHARE_PUZZLE_FRIENDS;
            case SO_UNSHARE:
                return SocialCommand.UNSHARE;
            case SO_PUZZLE_LIKE:
                return SocialCommand.PUZZLE_LIKE;
            case SO_COMMENT:
                return SocialCommand.COMMENT;

            // GET_FRIENDS is the one command here without the SO_ prefix that RequestManager
            // answers from cached friends instead of a server call.
            case GET_FRIENDS:
                return SocialCommand.GET_LOCAL_FRIENDS;
            case SO_MBOX_GET:
                return SocialCommand.MBOX_MSG_GET;
            case SO_MBOX_READ:
                return SocialCommand.MBOX_MSG_READ;
            case SO_MBOX_DELETE:
                return SocialCommand.MBOX_MSG_DELETE;

            case SO_SET_FRIENDS:
                return SocialCommand.SET_FRIENDS;

            case GET_PUZZLES_FOR_NOTIFICATION:
                return SocialCommand.GET_PUZZLES;

            case SO_ASK_FRIEND:
                return SocialCommand.ASK_FRIEND;

            // The favorite and agreement commands keep the same constant names on both sides.
            case FAVORITE_GET:
                return SocialCommand.FAVORITE_GET;
            case FAVORITE_ADD:
                return SocialCommand.FAVORITE_ADD;
            case FAVORITE_DEL:
                return SocialCommand.FAVORITE_DEL;

            case GET_AGREEMENTS:
                return SocialCommand.GET_AGREEMENTS;
            case SET_AGREEMENTS:
                return SocialCommand.SET_AGREEMENTS;

            default:
                return null;
        }
    }
}
