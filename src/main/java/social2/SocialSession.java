/*
 * Contract for a social-network account session. It covers sign-in through a BaseActivity,
 * nullable identity values such as nickname, email, user id and token, and the friend list. It
 * also covers photo upload, video sharing, cache clearing and registration of ProfileListener
 * callbacks.
 */
package social2;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;

import java.io.File;
import java.util.ArrayList;

public interface SocialSession {

    void signIn(BaseActivity activity);

    @Nullable
    String getNickname();

    @Nullable
    String getProfileName();

    @Nullable
    String getEmail();

    void setEmail(String email);

    @Nullable
    String getUserId();

    @Nullable
    String getToken();

    /**
     * Takes the same arguments as the Android Activity result callback, so a hosting activity can
     * forward its results here.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void signOut();

    boolean isAuthorized();

    boolean hasFriendsLoaded();

    void refreshFriends();

    ArrayList<SoUserFriend> getFriends();

    void uploadPhoto(File photo);

    boolean hasPermission(String permissions);

    void shareVideo(File file, String shareType);

    void clearCache();

    void addProfileListener(ProfileListener profileListener);

    void removeProfileListener(ProfileListener profileListener);
}
