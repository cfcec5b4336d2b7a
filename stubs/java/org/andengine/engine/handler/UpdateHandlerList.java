/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
    private static final long serialVersionUID = 1L;

    public UpdateHandlerList(int pCapacity) {
        super(pCapacity);
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        for (int i = size() - 1; i >= 0; i--) {
            if (i < size()) {
                get(i).onUpdate(pSecondsElapsed);
            }
        }
    }

    @Override
    public void reset() {
        for (int i = size() - 1; i >= 0; i--) {
            get(i).reset();
        }
    }
}
