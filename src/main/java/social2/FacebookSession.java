/*
 * Wraps the Facebook SDK's global login state behind the BaseActivityListener contract. The
 * identity getters read the current AccessToken and Profile on every call, while the e-mail and
 * the friend list are cached here after Graph API requests. signIn registers a login callback
 * once, and the host must forward onActivityResult for that callback to run. A successful sign-in
 * then starts the profile request and the friends request. Both requests use executeAsync, so
 * their callbacks update the cache later, and the profile callback notifies every registered
 * ProfileListener. signOut drops the cached data and then notifies the listeners with a null
 * target.
 */
package social2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * The player's Facebook account, through the Facebook SDK: sign-in with the login manager, the
 * profile, e-mail and friends from the Graph API, and photo and video uploads to the user's
 * timeline. Profile listeners hear of every change of the signed-in profile.
 */
public class FacebookSession extends BaseActivityListener {

    /**
     * Asked for on every sign-in. If email is not granted, the me request carries no e-mail, and
     * the cached email keeps its previous value.
     */
    private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email", "user_friends");
    /**
     * Width and height in pixels passed for the profile picture URI, giving a 200 by 200 square.
     */
    private static final int AVATAR_SIZE = 200;

    /**
     * Copy-on-write, so notifyProfileChanged can iterate while listeners are added or removed,
     * from another thread or from inside a callback, without a ConcurrentModificationException.
     */
    private final List<ProfileListener> profileListeners = new CopyOnWriteArrayList<>();
    /**
     * Guarded by this object's lock: setFriends, getFriends and clearCache are synchronized, and
     * callers only ever receive copies.
     */
    private final ArrayList<SoUserFriend> friends = new ArrayList<>();
    /**
     * Volatile so that hasFriendsLoaded, which is not synchronized, sees a value written by
     * setFriends or clearCache on another thread.
     */
    private volatile boolean friendsLoaded;
    /**
     * Set by the Graph callback and by setEmail, and cleared by clearCache. A failed or empty
     * answer leaves the previous value in place.
     */
    @Nullable
    private String email;
    /**
     * Created on the first signIn and kept afterwards, so the login callback is registered only
     * once. Until then, onActivityResult ignores every result.
     */
    @Nullable
    private CallbackManager callbackManager;

    @Override
    public void signIn(BaseActivity activity) {
        LoginManager loginManager = LoginManager.getInstance();
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
            loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                    onSignedIn();
                }

                @Override
                public void onCancel() {
                    Timber.i("Facebook sign-in cancelled");
                }

                @Override
                public void onError(FacebookException error) {
                    Timber.e(error, "Facebook sign-in failed");
                }
            });
        }
        // Starts the SDK login screen. Its result arrives through the host activity's
        // onActivityResult, which must reach this object's onActivityResult for the callback above
        // to fire.
        loginManager.logInWithReadPermissions(activity, READ_PERMISSIONS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            // Lets the SDK match the request code against its own login request and run the
            // registered callback when it matches.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The two requests run independently and may finish in either order.
     */
    private void onSignedIn() {
        requestProfile();
        refreshFriends();
    }

    /**
     * Reads the e-mail of the signed-in user and tells the listeners about the profile.
     */
    private void requestProfile() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            return;
        }
        GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> {
            if (object != null) {
                // optString with a null fallback gives null when the key is missing. An empty
                // string is skipped as well, so a stored address is not replaced by nothing.
                String mail = object.optString("email", null);
                if (mail != null && !mail.isEmpty()) {
                    email = mail;
                }
            }
            // Listeners are told even when the request failed and object is null, because they
            // read the profile from the SDK rather than from this response.
            notifyProfileChanged();
        });
        Bundle parameters = new Bundle();
        // Without an explicit field list, the Graph API returns only its default fields, and email
        // is not one of them.
        parameters.putString("fields", "id,name,first_name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void notifyProfileChanged() {
        final Profile profile = Profile.getCurrentProfile();
        // A null target tells listeners that no one is signed in. Otherwise the anonymous target
        // reads the name and picture from the captured profile on every call.
        ShareTarget target = profile == null ? null : new ShareTarget() {
            @Override
            public String getName() {
                return profile.getName();
            }

            @Override
            public Uri getImageUri() {
                return profile.getProfilePictureUri(AVATAR_SIZE, AVATAR_SIZE);
            }
        };
        for (ProfileListener listener : profileListeners) {
            // Each listener runs on the calling thread, in the order it was added.
            listener.profileChanged(target);
        }
    }

    @Nullable
    @Override
    public String getNickname() {
        Profile profile = Profile.getCurrentProfile();
        if (profile == null) {
            return null;
        }
        // Prefers the first name when the profile has one; the full name is used only when the
        // first name is null.
        return profile.getFirstName() != null ? profile.getFirstName() : profile.getName();
    }

    @Nullable
    @Override
    public String getProfileName() {
        Profile profile = Profile.getCurrentProfile();
        return profile != null ? profile.getName() : null;
    }

    @Nullable
    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Nullable
    @Override
    public String getUserId() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null ? token.getUserId() : null;
    }

    @Nullable
    @Override
    public String getToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null ? token.getToken() : null;
    }

    @Override
    public void signOut() {
        LoginManager.getInstance().logOut();
        clearCache();
        notifyProfileChanged();
    }

    @Override
    public boolean isAuthorized() {
        // True only while a token exists and has not expired. getUserId and getToken can still
        // return values from an expired token.
        return AccessToken.isCurrentAccessTokenActive();
    }

    @Override
    public boolean hasFriendsLoaded() {
        // Stays true after a failed refresh, because that callback returns before setFriends. Only
        // clearCache turns it back to false.
        return friendsLoaded;
    }

    /**
     * Asks the Graph API for the friends who also play; the list is replaced when the answer
     * arrives.
     */
    @Override
    public void refreshFriends() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            return;
        }
        GraphRequest request = GraphRequest.newMyFriendsRequest(token, (array, response) -> {
            // A failed request leaves the previous list and the loaded flag untouched.
            if (response.getError() != null || array == null) {
                Timber.w("Facebook friends request failed: %s", response.getError());
                return;
            }
            setFriends(parseFriends(array));
        });
        Bundle parameters = new Bundle();
        // picture is requested so that parseFriends can take its data.url as the friend's photo.
        parameters.putString("fields", "id,name,first_name,last_name,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Turns each Graph entry into a JSON object that uses the field names SoUserFriend is read
     * from, then lets Gson build the friend. A new field must therefore be mapped here too.
     */
    private static List<SoUserFriend> parseFriends(JSONArray array) {
        Gson gson = new Gson();
        List<SoUserFriend> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects or have no id are dropped, so the result can be shorter
            // than the array. For example, an array of 3 items with one missing id gives 2
            // friends.
            if (item == null || item.optString("id", null) == null) {
                continue;
            }
            JsonObject friend = new JsonObject();
            friend.addProperty("user_id", item.optString("id"));
            friend.addProperty("network", "facebook");
            friend.addProperty("name", item.optString("name", null));
            friend.addProperty("firstName", item.optString("first_name", null));
            friend.addProperty("lastName", item.optString("last_name", null));
            friend.addProperty("active", true);
            JSONObject picture = item.optJSONObject("picture");
            JSONObject pictureData = picture != null ? picture.optJSONObject("data") : null;
            if (pictureData != null) {
                // When picture data is missing, photoUrl is not added, and Gson leaves that field
                // at its default.
                friend.addProperty("photoUrl", pictureData.optString("url", null));
            }
            result.add(gson.fromJson(friend, SoUserFriend.class));
        }
        return result;
    }

    /**
     * Replaces the whole list under the lock, so getFriends never sees a half-filled list. The
     * loaded flag is set last.
     */
    private synchronized void setFriends(List<SoUserFriend> list) {
        friends.clear();
        friends.addAll(list);
        friendsLoaded = true;
    }

    @Override
    public synchronized ArrayList<SoUserFriend> getFriends() {
        // Returns a copy, so callers can change or keep it while a refresh replaces the contents.
        return new ArrayList<>(friends);
    }

    @Override
    public void uploadPhoto(File photo) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            return;
        }
        try {
            // Posts to the user's photos. The null caption and null parameters add no text.
            // Building the request opens the file and throws FileNotFoundException if the file is
            // missing.
            GraphRequest.newUploadPhotoRequest(token, "me/photos", photo, null, null, response -> {
                if (response.getError() != null) {
                    Timber.w("Facebook photo upload failed: %s", response.getError());
                }
            }).executeAsync();
        } catch (FileNotFoundException e) {
            Timber.e(e, "Photo to upload not found");
        }
    }

    @Override
    public boolean hasPermission(String permissions) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // An exact string match against the granted set, so the argument must be a single
        // permission name such as "email".
        return token != null && token.getPermissions().contains(permissions);
    }

    /**
     * Uploads the video to the user's videos, with the share type as its description.
     */
    @Override
    public void shareVideo(File file, String shareType) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            return;
        }
        try {
            Bundle parameters = new Bundle();
            // Opening the descriptor throws FileNotFoundException when the file is missing, and
            // the catch below logs it.
            parameters.putParcelable("source", ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            parameters.putString("description", shareType);
            // A POST to me/videos with the file as its source. Success is not reported to the
            // caller; only failures are logged.
            new GraphRequest(token, "me/videos", parameters, HttpMethod.POST, response -> {
                if (response.getError() != null) {
                    Timber.w("Facebook video upload failed: %s", response.getError());
                }
            }).executeAsync();
        } catch (FileNotFoundException e) {
            Timber.e(e, "Video to share not found");
        }
    }

    /**
     * Forgets the friends and e-mail read from the network, so they are asked for again.
     */
    @Override
    public synchronized void clearCache() {
        // Runs under the same lock as setFriends. A friends answer that arrives afterwards still
        // fills the list again.
        friends.clear();
        friendsLoaded = false;
        email = null;
    }

    @Override
    public void addProfileListener(ProfileListener profileListener) {
        // Duplicates are allowed: a listener added twice is notified once for each registration,
        // and each remove takes away one of them.
        profileListeners.add(profileListener);
    }

    @Override
    public void removeProfileListener(ProfileListener profileListener) {
        profileListeners.remove(profileListener);
    }
}
