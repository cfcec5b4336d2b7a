/* Stand-in for androidx.percentlayout (PercentRelativeLayout), which no registry here serves: a RelativeLayout; the app's layouts set no percent attributes, so it lays out as a RelativeLayout does. */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The androidx class applies attributes such as layout_widthPercent through its own layout params
 * and measuring; this one never reads them.
 */
public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
