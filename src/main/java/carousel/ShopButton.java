/*
 * Shop entry of the carousel: gives CarouselItemRenderer its idle and pressed image resources and
 * no label, and reports no options, no selection, no mask key and no preview.
 */
package carousel;

import android.content.Context;
import android.graphics.Bitmap;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

public class ShopButton extends CarouselItemRenderer {
    /**
     * Returns null, unlike the camera and gallery buttons, because this entry has no label
     * resource.
     */
    @Override
    protected Integer getLabelRes() {
        return null;
    }

    @Override
    protected int getPrimaryImageRes() {
        return R.drawable.puzzle_selector_btn_shop;
    }

    @Override
    protected int getSecondaryImageRes() {
        return R.drawable.puzzle_selector_btn_shop_pressed;
    }

    @Override
    public boolean hasOptions(){
        return false;
    }

    @Override
    public Bitmap getPreview(Context context, String mask, boolean pressed) {
        return null;
    }

    /**
     * The display name is the localized get-more string, read through ResourceUtils on each call.
     */
    @Override
    public String getName() {
        return ResourceUtils.getInstance().getString(R.string.ps_gallery_get_more);
    }

    @Override
    public String getMaskKey(boolean portrait) {
        return null;
    }

    @Override
    public boolean isSelected() {
        return false;
    }
}
