/*
 * Plays sound effects through a single SoundPool with at most 15 streams. SoundPool loads samples
 * asynchronously, so a play request for an unloaded sound starts the load and queues a pending
 * entry. When the load completes, the callback plays every pending entry for that sample and drops
 * it; if the load fails, it only drops them. The paused flag, toggled by pauseAll and resumeAll,
 * makes new plays and loads do nothing.
 */
package com.rentania.mpuzzle.android.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class SoundPoolEffectPlayer implements EffectPlayer {
  private Context context;
  private SoundPool soundPool;
  /**
   * Maps the caller's sound id to the SoundPool sample id. The entry is added when loading starts,
   * not when it finishes.
   */
  private ConcurrentHashMap<Integer, Integer> soundIds = new ConcurrentHashMap<>();
  /**
   * Queued play requests, keyed by SoundPool sample id because that is the id the load callback
   * reports. Access is guarded by the list's own monitor.
   */
  private final List<SoundParams> pendingPlays = new ArrayList<>();
  private boolean paused;

  SoundPoolEffectPlayer(@NonNull Context context) {
    this.context = context;
    soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
    soundPool.setOnLoadCompleteListener(this::onLoadComplete);
  }

  private void registerSound(int soundId, boolean loop, SoundPlayListener listener, Integer id) {
    soundIds.put(soundId, id);
    synchronized (pendingPlays) {
      pendingPlays.add(new SoundParams(id, loop, listener));
    }
  }

  private void removePending(int soundId) {
    synchronized (pendingPlays) {
      Iterator<SoundParams> iterator = pendingPlays.iterator();
      while (iterator.hasNext()) {
        if (iterator.next().getSoundId() == soundId) {
          iterator.remove();
        }
      }
    }
  }

  private void onLoadComplete(SoundPool soundPool, int id, int status) {
    if (status == 0) {
      onLoadSuccess(id);
    } else {
      onLoadFailed(id);
    }
  }

  private void onLoadFailed(int soundId) {
    removePending(soundId);
  }

  private void onLoadSuccess(int soundId) {
    playPendingSound(soundId);
  }

  private void playSound(int soundId, boolean loop, SoundPlayListener listener) {
    if (paused) {
      return;
    }

    int priority = 0;
    float volume = 1.0F;
    float rate = 1.0F;
    // SoundPool treats -1 as looping forever and 0 as playing once.
    int loopMode = loop ? -1 : 0;
    int streamId = soundPool.play(soundId, volume, volume, priority, loopMode, rate);
    if (listener != null) {
      listener.onSoundFinished(streamId);
    }
  }

  private void playPendingSound(int soundId) {
    synchronized (pendingPlays) {
      Iterator<SoundParams> iterator = pendingPlays.iterator();
      while (iterator.hasNext()) {
        SoundParams params = iterator.next();
        if (params.getSoundId() == soundId) {
          // The entry is removed even when playSound returns early because of the pause, so a
          // sound whose load finishes while paused is not played later.
          playSound(params.getSoundId(), params.getLoop(), params.getListener());
          iterator.remove();
        }
      }
    }
  }


  @Override
  public void load(File path) {
    if (path == null) {
      return;
    }

    if (paused) {
      return;
    }
    // The mapping key comes from a Random seeded with the current time. The file is queued to play
    // once, with no listener, as soon as it loads.
    int shif = new Random(System.currentTimeMillis()).nextInt();

    int soundId = soundPool.load(path.getPath(), 1);
    registerSound(shif, false, null, soundId);
  }

  @Override
  public void play(int soundId, boolean loop, SoundPlayListener listener) {
    if (context == null) {
      return;
    }

    Integer innerSoundId = soundIds.get(soundId);
    if (innerSoundId != null) {
      playSound(innerSoundId, loop, listener);
    } else {
      registerSound(soundId, loop, listener, soundPool.load(context, soundId, 1));
    }
  }

  @Override
  public void pause(int soundId) {
    soundPool.pause(soundId);
  }

  @Override
  public void resumeAll() {
    paused = false;
    soundPool.autoResume();
  }

  @Override
  public void resume(int soundId) {
    soundPool.resume(soundId);
  }

  @Override
  public void stop(int soundId) {
    soundPool.stop(soundId);
  }

  @Override
  public void pauseAll() {
    paused = true;
    soundPool.autoPause();
  }
}
