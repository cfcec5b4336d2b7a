/*
 * LimitedFPSEngine whose target frame rate can be changed after construction.
 */
package physics;

import org.andengine.engine.LimitedFPSEngine;

import org.andengine.engine.options.EngineOptions;

public class FixedRateEngine extends LimitedFPSEngine {
    public FixedRateEngine(EngineOptions engineOptions, int frameRate) {
        super(engineOptions, frameRate);
    }
    public void setFrameRate(int frameRate)
    {
        // Frame length in nanoseconds: 30 gives 33,333,333; zero throws ArithmeticException.
        mPreferredFrameLengthNanoseconds=1000000000L/frameRate;
    }
}
