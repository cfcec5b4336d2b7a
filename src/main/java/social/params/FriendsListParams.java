/*
 * Adds a friends list and a map of extra arguments to the friends-query parameters. The network
 * value is preset in the constructor.
 */
package social.params;

import com.rentania.mpuzzle.android.social.objects.SoUserFriend;

import java.util.List;
import java.util.Map;

public class FriendsListParams extends FriendsQueryParams {
    public static String friendsKey = "friends";
    public static String otherArgKey = "other_arg";

    public FriendsListParams() {
        addCustom("network", "facebook");
    }

    public FriendsListParams withFriends(List<SoUserFriend> list) {
        addCustom(friendsKey, list);
        return this;
    }

    public FriendsListParams withOtherArg(Map<String, Object> map) {
        addCustom(otherArgKey, map);
        return this;
    }
}
