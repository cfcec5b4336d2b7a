/*
 * Plays longer tracks through one Android MediaPlayer per URI string, held in a map keyed by that
 * string. The first play call creates a player and prepares it asynchronously. When preparation
 * completes, the player is stored, replacing and releasing any older player under the same key. It
 * is then started at the requested volume, and after that the caller's listener runs. A later play
 * on a stored player only sets its volume and starts it. The paused flag, set by onPause and
 * cleared by onResume, keeps newly prepared players from starting, but they are still stored.
 */
package com.rentania.mpuzzle.android.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.rentania.utils.CrashLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class MediaSoundPlayer implements SoundPlayer {

    private Context context;
    /**
     * Live players keyed by URI string. An entry appears only once preparation has finished, so
     * setVolume, pause and stop ignore a track that is still preparing.
     */
    private Map<String, MediaPlayer> players = new HashMap<>();
    //true while paused; newly prepared players are then not started
    private boolean paused = false;

    public MediaSoundPlayer(Context context) {
        this.context = context;
    }

    /**
     * Each player gets its own audio session id. If setting the data source throws, the exception
     * is only logged, so nothing is stored and the listener never runs.
     */
    private void createPlayer(Context context, Uri uri, OnPreparedListener onPreparedListener) {
        int sessionId = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).generateAudioSessionId();
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(
                    new AudioAttributes.Builder()
                            .build());
            player.setAudioSessionId(sessionId);
            player.setDataSource(context, uri);
            player.setOnPreparedListener(onPreparedListener::onPrepared);
            player.prepareAsync();
        } catch (IOException ex) {
            Timber.d("create failed:%s", ex.toString());
        } catch (IllegalArgumentException ex) {
            Timber.d("create failed:%s", ex);
        } catch (SecurityException ex) {
            Timber.d("create failed:%s", ex);
        }
    }

    /**
     * Reverse lookup by linear scan. It returns null when the player is not in the map, and the
     * remove that follows then does nothing.
     */
    private String findKey(MediaPlayer player) {
        for (Map.Entry<String, MediaPlayer> entry : players.entrySet()) {
            if (player.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    private void storePlayer(boolean loop, Uri uri, OnPreparedListener onPreparedListener, MediaPlayer mediaPlayer) {
        if (mediaPlayer == null)
            return;
        mediaPlayer.setLooping(loop);
        // The previous player for this key is released before being overwritten, so loading the
        // same URI again never leaves two live players for it.
        MediaPlayer oldMediaPlayer = players.get(uri.toString());
        releasePlayer(oldMediaPlayer);
        players.put(uri.toString(), mediaPlayer);
        // While paused, the new player is stored but not started, and onResume does not start it
        // later.
        if (!paused && onPreparedListener != null) {
            onPreparedListener.onPrepared(mediaPlayer);
        }
    }

    /**
     * Returning false makes MediaPlayer go on to call its completion listener after the error.
     */
    private static boolean onPlayerError(MediaPlayer mp, int what, int extra) {
        Timber.e("mediaPlayer Error occured");
        return false;
    }

    private static void startPlayer(float volume, OnPreparedListener onPreparedListener, MediaPlayer mediaPlayer) {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnErrorListener(MediaSoundPlayer::onPlayerError);
        // A player that is already playing is left as it is, and the listener is still called. If
        // start throws, the listener is skipped.
        if (!mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.start();
            } catch (IllegalStateException exception) {
                CrashLogger.logException(exception);
                Timber.d(exception);
                return;
            }

        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mediaPlayer);
        }
    }

    private void pausePlayer(MediaPlayer mediaPlayer) {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException exception) {
            Timber.d(exception);
        }
    }

    private void releasePlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer == null)
            return;
        // The player is removed from the map before release, so no later lookup returns a released
        // player.
        removePlayer(mediaPlayer);
        mediaPlayer.release();
    }

    synchronized private void removePlayer(MediaPlayer mediaPlayer) {
        String key = findKey(mediaPlayer);
        players.remove(key);
    }

    @Override
    synchronized public void stop(String url) {
        releasePlayer(players.get(url));
    }

    @Override
    synchronized public void playWithVolume(String uri, boolean loop, float volume, OnPreparedListener onPreparedListener) {
        MediaPlayer mediaPlayer = getPlayer(uri);
        // Only the new-player path reaches the caller's listener. For an existing player the
        // listener is not called.
        if (mediaPlayer == null) {
            loadAndPlay(Uri.parse(uri), loop, mPlayer -> startPlayer(volume, onPreparedListener, mPlayer));
        } else {
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.start();
        }
    }

    @Override
    synchronized public void pause(String uri) {
        MediaPlayer player = players.get(uri);

        if (player != null) {
            pausePlayer(player);
        }
    }

    @Override
    synchronized public void play(String url, boolean loop, OnPreparedListener onPreparedListener) {
        playWithVolume(url, loop, 1f, onPreparedListener);
    }

    @Override
    synchronized public void setVolume(String url, float volume) {
        MediaPlayer mediaPlayer = players.get(url);
        if (mediaPlayer == null)
            return;
        mediaPlayer.setVolume(volume, volume);
    }

    synchronized public void loadAndPlay(Uri uri, boolean loop, OnPreparedListener onPreparedListener) {
        try {
            createPlayer(context, uri, mPlayer -> storePlayer(loop, uri, onPreparedListener, mPlayer));
        } catch (IllegalStateException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
        }
    }

    public MediaPlayer getPlayer(String url) {
        return players.get(url);
    }

    @Override
    public void onPause() {
        paused = true;
        //pause all playing sounds
        for (MediaPlayer player : players.values()) {
            pausePlayer(player);
        }
    }

    @Override
    public void onResume() {
        paused = false;
    }
}
