/*
 * ShareHandler that behaves as if no account is connected: it reports being logged out, returns
 * null for every identity value and an empty friend list, and ignores login, sharing and session
 * calls.
 */
package social;

import android.content.Intent;

import androidx.annotation.Nullable;

import social2.ProfileListener;
import sharing.ShareHandler;

import com.rentania.mpuzzle.android.social.objects.SoUserFriend;

import java.io.File;
import java.util.ArrayList;

public class NoOpShareHandler extends ShareHandler {

    @Override
    public ArrayList<SoUserFriend> getFriends() {
        // A new list is returned on each call, so callers may change it without affecting later
        // results.
        return new ArrayList<>();
    }

    @Nullable
    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public void logout() {
    
    }

    @Override
    public void sharePhoto(File file) {
    
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    /**
     * No id matches, since no user is ever signed in.
     */
    @Override
    public boolean isCurrentUser(String userId) {
        return false;
    }

    @Nullable
    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public void setUserName(String userName) {
    
    }

    @Nullable
    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Nullable
    @Override
    public String getToken() {
        return null;
    }

    /**
     * Does nothing, so isLoggedIn still returns false afterwards.
     */
    @Override
    public void login() {
    
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    
    }

    @Override
    public void shareVideo(File file, String text) {
    
    }

    @Override
    public void refreshSession() {
    
    }

    @Nullable
    @Override
    public String getEmail() {
        return null;
    }

    /**
     * The listener is never called, so callers waiting on it get no result.
     */
    @Override
    public void requestProfile(ProfileListener profileListener) {
    
    }

    @Override
    public void updateProfile(ProfileListener profileListener) {
    
    }

}
