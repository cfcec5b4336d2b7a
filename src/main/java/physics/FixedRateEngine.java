package physics;

import options.EngineSettings;

public class FixedRateEngine extends org.andengine.engine.a_2 {
    public FixedRateEngine(EngineSettings engineOptions, int frameRate) {
        super(engineOptions, frameRate);
    }
    /**
     * Sets the frame period in nanoseconds: 60 fps gives 1000000000/60 = 16666666; zero throws
     * ArithmeticException.
     */
    public void setFrameRate(int frameRate)
    {
        D=1000000000L/frameRate;
    }
}
