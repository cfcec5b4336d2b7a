package eventbus;

/**
 * Posted on the event bus when a rewarded ad has loaded, so the top bar refreshes whether coins
 * can be earned.
 */
public class RewardedAdLoadedEvent {
}
