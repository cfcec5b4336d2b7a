package app.net.requests;

/**
 * Posted on the event bus when the missions tutorial has been shown, so the top bar checks the
 * missions again.
 */
public class MissionsTutorialShownEvent {
}
