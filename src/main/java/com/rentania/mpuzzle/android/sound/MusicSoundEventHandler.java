/*
 * Translates game sound events into calls on the MusicAndSoundManager singleton, and formats track
 * metadata into a display label.
 */
package com.rentania.mpuzzle.android.sound;

import com.rentania.mpuzzle.android.SoundManager;

import java.util.Map;

public class MusicSoundEventHandler implements SoundManager.SoundProvider {

  @Override
  public void playSound(SoundManager.SoundType soundType) {
    // Some pairs of types share one effect: connectPrePreLast with connectSmallGroup,
    // connectPreLast with connectNormalGroup, and connectLast with connectBigGroup. A type with no
    // case here plays nothing.
    switch (soundType) {
      case click: {
        MusicAndSoundManager.getInstance().playButtonOpen();
        break;
      }
      case game_music: {
        MusicAndSoundManager.getInstance().playMusic(null, false);
        break;
      }
      case connect: {
        MusicAndSoundManager.getInstance().playPiecesConnect();
        break;
      }
      case connectPrePreLast:
      case connectSmallGroup: {
        MusicAndSoundManager.getInstance().playPiecesConnectPrePreLast();
        break;
      }
      case connectPreLast:
      case connectNormalGroup: {
        MusicAndSoundManager.getInstance().playPiecesConnectPreLast();
        break;
      }
      case connectLast:
      case connectBigGroup: {
        MusicAndSoundManager.getInstance().playPiecesConnectLast();
        break;
      }
      case rotate: {
        MusicAndSoundManager.getInstance().playPiecesRotate();
        break;
      }
      case drop: {
        MusicAndSoundManager.getInstance().playPiecesPut();
        break;
      }
      case pick: {
        MusicAndSoundManager.getInstance().playPiecesPick();
        break;
      }
      case puzzle_finished: {
        MusicAndSoundManager.getInstance().playGameplayFinalStart();
        break;
      }
    }
  }

  @Override
  public String resolveSound(Map<String, String> metaData) {
    String artist = metaData.get("artist");
    String title = metaData.get("title");
    // Either value alone is enough to build a label, and the missing one prints as "null". For
    // example, artist "A" with no title gives "A — null". Only when both are missing is the result
    // "Undefined".
    if (artist != null || title != null) {
      return String.format("%s — %s", artist, title);
    } else {
      return "Undefined";
    }
  }

}
