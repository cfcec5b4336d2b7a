package com.rentania.mpuzzle.android.sound;

/**
 * Interface for classes that support changing the background track.
 */
public interface AmbientMusicListener {
	/**
	 * Called to play the given ambient music.
	 *
	 * @param music the ambient music to play
	 */
	default void playAmbientMusic( SoundController music ) {
	}
}
