package app.fragment.fps;

/**
 * Interface for fragments whose frame rate can be limited
 */
public interface FpsLimitable {
  /**
   * true lowers the frame rate, false brings it back to full.
   */
  void limitFPS(boolean isLimited);
}
