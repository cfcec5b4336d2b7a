/*
 * Base for friend queries. Filter, friend, start, stop and user values go in through addCustom
 * under literal keys, and each setter returns this as FriendsQueryParams for chaining.
 */
package social.params;

import app.request.params.BaseRequestParams;

import com.rentania.mpuzzle.android.social.objects.SoRequestParams;

public class FriendsQueryParams extends BaseRequestParams {
    public FriendsQueryParams withFilter(String filter) {
        addCustom("filter", filter);
        return this;
    }

    public FriendsQueryParams withFriend(SoRequestParams friend) {
        addCustom("friend", friend);
        return this;
    }

    /**
     * Takes a boxed Integer, so a null start reaches addCustom as it is.
     */
    public FriendsQueryParams withStart(Integer start) {
        addCustom("start", start);
        return this;
    }

    public FriendsQueryParams withStop(Integer stop) {
        addCustom("stop", stop);
        return this;
    }

    public FriendsQueryParams withUser(SoRequestParams user) {
        addCustom("user", user);
        return this;
    }
}
