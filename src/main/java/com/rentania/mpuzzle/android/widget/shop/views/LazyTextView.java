/*
 * A TextView that ignores its own layout requests unless setNeedUpdate(true) has been called, so
 * text changes normally only redraw in place.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LazyTextView extends TextView{

    /**
     * False after every constructor, so layout requests are dropped until a caller turns this on.
     */
    private boolean needUpdate;

    public LazyTextView(Context context) {
        super(context);
        needUpdate = false;
    }

    @Override
    public void requestLayout() {
        // While the flag is off, the request is dropped and the current size stays in place even
        // if the new text needs more room.
        if(!needUpdate){
            return;
        }
        super.requestLayout();
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public LazyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        needUpdate = false;
    }

    public LazyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        needUpdate = false;
    }
}
