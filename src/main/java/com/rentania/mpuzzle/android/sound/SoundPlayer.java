/*
 * Contract for URI-keyed track playback: play with optional volume and looping, pause, stop, set
 * volume, and hooks for lifecycle pause and resume.
 */
package com.rentania.mpuzzle.android.sound;

public interface SoundPlayer {

    void stop(String url);

    void playWithVolume(String url, boolean loop, float volume, OnPreparedListener onPreparedListener);

    void pause(String url);

    void play(String url, boolean loop, OnPreparedListener onPreparedListener);

    void setVolume(String url, float volume);

    void onPause();

    void onResume();
}
