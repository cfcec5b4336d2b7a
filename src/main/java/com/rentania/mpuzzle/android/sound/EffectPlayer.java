/*
 * Abstracts short sound effects: loading a file, playing by id with optional looping, and pausing,
 * resuming or stopping sounds.
 */
package com.rentania.mpuzzle.android.sound;

import java.io.File;

public interface EffectPlayer {
  void load(File soundFile);
  void play(int soundId, boolean loop, SoundPlayListener listener);
  void pause(int soundId);
  void resumeAll();
  void resume(int soundId);
  void stop(int soundId);
  void pauseAll();
}
