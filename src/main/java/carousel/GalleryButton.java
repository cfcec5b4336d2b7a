/*
 * Gallery entry of the carousel: gives CarouselItemRenderer its label and its idle and pressed
 * image resources, and reports no options, no selection, no mask key and no preview.
 */
package carousel;

import android.content.Context;
import android.graphics.Bitmap;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

public class GalleryButton extends CarouselItemRenderer {
    @Override
    protected Integer getLabelRes(){
        return R.string.ps_item_btn_gallery;
    }

    @Override
    protected int getPrimaryImageRes() {
        return R.drawable.puzzle_selector_btn_gallery;
    }

    @Override
    protected int getSecondaryImageRes() {
        return R.drawable.puzzle_selector_btn_gallery_pressed;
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
     * The display name is the localized from-gallery string, looked up through the ResourceUtils
     * singleton on each call.
     */
    @Override
    public String getName() {
        return ResourceUtils.getInstance().getString(R.string.ps_gallery_from_gallery);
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
