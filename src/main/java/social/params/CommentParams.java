/*
 * Builds the parameters of a comment request. Each with-method stores one value through addCustom
 * under its key and returns this, so calls can chain.
 */
package social.params;

import com.rentania.mpuzzle.android.social.objects.SoUserInfo;

/**
 * The inherited FriendsQueryParams methods return FriendsQueryParams, so chaining one of them
 * loses the comment setters unless the result is cast.
 */
public class CommentParams extends FriendsQueryParams {
    /**
     * These keys are public and not final, so reassigning one changes the key used by later
     * with-calls.
     */
    public static String identifierKey = "identifier";
    public static String userIdKey = "user_id";
    public static String srcKey = "src";
    public static String networkKey = "network";
    public static String commentKey = "comment";
    public static String localHashKey = "local_hash";
    public static String userInfoKey = "userinfo";

    public CommentParams() {
        // Uses the literal "network" rather than networkKey, so reassigning networkKey does not
        // move this preset. withNetwork writes to the same key name.
        addCustom("network", "facebook");
    }

    public CommentParams withComment(String comment) {
        addCustom(commentKey, comment);
        return this;
    }

    public CommentParams withIdentifier(String identifier) {
        addCustom(identifierKey, identifier);
        return this;
    }

    public CommentParams withLocalHash(String localHash) {
        addCustom(localHashKey, localHash);
        return this;
    }

    public CommentParams withNetwork(String network) {
        addCustom(networkKey, network);
        return this;
    }

    public CommentParams withSrc(String src) {
        addCustom(srcKey, src);
        return this;
    }

    public CommentParams withUserId(String userId) {
        addCustom(userIdKey, userId);
        return this;
    }

    public CommentParams withUserInfo(SoUserInfo userInfo) {
        addCustom(userInfoKey, userInfo);
        return this;
    }
}
