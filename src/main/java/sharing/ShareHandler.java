/*
 * Declares what a social-network backend must supply for sharing: sign-in state and identity, the
 * friend list, profile reads and updates reported through a ProfileListener, and posting photos
 * and videos from local files. Several getters are marked nullable, so callers must check their
 * results. The host activity's results reach the implementation through onActivityResult.
 */
package sharing;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.social.objects.SoUserFriend;

import java.io.File;
import java.util.ArrayList;

import social2.ProfileListener;

/**
 * A social account that pictures and videos are shared through: its signed-in user, friends and
 * profile, and the sharing actions.
 */
public abstract class ShareHandler {

    public abstract ArrayList<SoUserFriend> getFriends();

    @Nullable
    public abstract String getUserId();

    public abstract void logout();

    public abstract void sharePhoto(File file);

    public abstract boolean isLoggedIn();

    public abstract boolean isCurrentUser(String userId);

    @Nullable
    public abstract String getUserName();

    public abstract void setUserName(String userName);

    @Nullable
    public abstract String getAvatarUrl();

    @Nullable
    public abstract String getToken();

    public abstract void login();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    public abstract void shareVideo(File file, String text);

    public abstract void refreshSession();

    @Nullable
    public abstract String getEmail();

    public abstract void requestProfile(ProfileListener profileListener);

    public abstract void updateProfile(ProfileListener profileListener);
}
