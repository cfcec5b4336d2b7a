package decor;

/**
 * The server has no skin any more; the default look is used again.
 */
public class SkinResetEvent {
}
