package requests;

/**
 * Posted on the event bus when the level progress has been synchronised with the server.
 */
public class SyncFinishedEvent {
}
