/*
 * Fills placeholder macros in a list of tracking URLs for one playback event and returns a new
 * list of the same size and order, leaving the input list as it was. Video time is substituted for
 * every event, then the event name selects values for begin time, end time, the first and last
 * frame flags and scene. The shared VideoState flag changes the begin and first-frame values, and
 * a complete event clears that flag once all URLs are done.
 */
package com.ap.android.trunk.sdk.ad.api;

import java.util.ArrayList;
import java.util.List;

/**
 * trackingUrl的宏定义，
 */
public class TrackingUrlMacros {
    /**
     * Portrait takes priority in the scene code: portrait gives 1 even when sdk is true, sdk alone
     * gives 2, and neither gives 3.
     */
    public static List<String> replaceMacros(List<String> trackingUrl, String eventName, VideoState videoState,
                                             boolean portrait, boolean sdk, int videoDuration) {
        int scene;
        if (portrait) {
            scene = 1;
        } else if (sdk) {
            scene = 2;
        } else {
            scene = 3;
        }
        List<String> arrays = new ArrayList<>();
        for (int i = 0; i < trackingUrl.size(); i++) {
            String replaceUrl = trackingUrl.get(i);
            //替换视频时长宏
            replaceUrl = replaceUrl.replaceAll("_VIDEO_TIME_", String.valueOf(videoDuration));
            // An unlisted event name leaves every macro except _VIDEO_TIME_ as written, and a null
            // eventName throws from the switch.
            switch (eventName) {
                case "show":
                    replaceUrl = replaceUrl.replaceAll("_BEGIN_TIME_", String.valueOf(0))
                            .replaceAll("_END_TIME_", String.valueOf(-999))
                            .replaceAll("_PLAY_FIRST_FRAME_", String.valueOf(1))
                            .replaceAll("_PLAY_LAST_FRAME_", String.valueOf(0))
                            .replaceAll("_SCENE_", String.valueOf(scene));
                    break;
                case "resume":
                    replaceUrl = replaceUrl.replaceAll("_BEGIN_TIME_", String.valueOf(-999))
                            .replaceAll("_END_TIME_", String.valueOf(-999))
                            .replaceAll("_PLAY_FIRST_FRAME_", String.valueOf(0))
                            .replaceAll("_PLAY_LAST_FRAME_", String.valueOf(0))
                            .replaceAll("_SCENE_", String.valueOf(scene));
                    break;
                case "pause":
                    replaceUrl = replaceUrl.replaceAll("_BEGIN_TIME_", String.valueOf(0))
                            .replaceAll("_END_TIME_", String.valueOf(-999));
                    // videoState must be non-null for pause, 25, 50, 75 and complete. Here
                    // firstPlay true writes 0 for the first-frame flag and false writes 1.
                    if (videoState.firstPlay) {
                        replaceUrl = replaceUrl.replaceAll("_PLAY_FIRST_FRAME_", String.valueOf(0));
                    } else {
                        replaceUrl = replaceUrl.replaceAll("_PLAY_FIRST_FRAME_", String.valueOf(1));
                    }
                    replaceUrl = replaceUrl.replaceAll("_PLAY_LAST_FRAME_", String.valueOf(0))
                            .replaceAll("_SCENE_", String.valueOf(scene));
                    break;
                case "skip":
                    replaceUrl = replaceUrl.replaceAll("_BEGIN_TIME_", String.valueOf(0))
                            .replaceAll("_PLAY_FIRST_FRAME_", String.valueOf(1))
                            .replaceAll("_END_TIME_", String.valueOf(-999))
                            .replaceAll("_PLAY_LAST_FRAME_", String.valueOf(0))
                            .replaceAll("_SCENE_", String.valueOf(scene));
                    break;
                case "25":
                case "50":
                case "75":
                    // With firstPlay false, begin time becomes 0 and the first-frame flag 1; with
                    // it true they become -999 and 0.
                    if (videoState.firstPlay) {
                        replaceUrl = replaceUrl.replaceAll("_BEGIN_TIME_", String.valueOf(-999))
                                .replaceAll("_PLAY_FIRST_FRAME_", String.valueOf(0));
                    } else {
                        replaceUrl = replaceUrl.replaceAll("_BEGIN_TIME_", String.valueOf(0))
                                .replaceAll("_PLAY_FIRST_FRAME_", String.valueOf(1));
                    }
                    replaceUrl = replaceUrl.replaceAll("_END_TIME_", String.valueOf(-999))
                            .replaceAll("_PLAY_LAST_FRAME_", String.valueOf(0))
                            .replaceAll("_SCENE_", String.valueOf(scene));
                    break;
                case "complete":
                    if (videoState.firstPlay) {
                        replaceUrl = replaceUrl.replaceAll("_BEGIN_TIME_", String.valueOf(-999))
                                .replaceAll("_PLAY_FIRST_FRAME_", String.valueOf(0));
                    } else {
                        replaceUrl = replaceUrl.replaceAll("_BEGIN_TIME_", String.valueOf(0))
                                .replaceAll("_PLAY_FIRST_FRAME_", String.valueOf(1));
                    }
                    // Only complete fills end time with the real duration and sets the last-frame
                    // flag to 1, e.g. duration 30 with firstPlay false yields begin 0, end 30,
                    // first frame 1, last frame 1.
                    replaceUrl = replaceUrl.replaceAll("_END_TIME_", String.valueOf(videoDuration))
                            .replaceAll("_PLAY_LAST_FRAME_", String.valueOf(1))
                            .replaceAll("_SCENE_", String.valueOf(scene));
                    break;
                default:
                    break;
            }

            arrays.add(replaceUrl);
        }
        // The reset runs after the loop so every URL of this complete event still sees the
        // firstPlay value passed in.
        if (eventName.equals("complete")) {
            videoState.reset();
        }
        return arrays;
    }
}
