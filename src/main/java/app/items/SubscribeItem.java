/*
 * A SUBSCRIBE row with a fixed title resource and no icon that records whether the user is
 * subscribed.
 */
package app.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

public class SubscribeItem extends ListItem {
    /**
     * False until setSubscribed changes it.
     */
    private boolean subscribed;
    @Override
    public int getType() {
        return ListItem.TYPE_SUBSCRIBE;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getInstance().getString(R.string.subscribe_item);
    }

    @Override
    public Drawable getIcon(Context context) {
        return null;
    }
}
