/*
 * A custom RelativeLayout that shows a reward offer card: an icon and a number. It reads its XML
 * layout_width and two custom attributes, fills itself with one of two card layouts, and sizes the
 * amount's top margin and the icon from those values. Both constructors run initAttributes, and
 * loadImage and setAmount depend on the views that step looks up. loadImage loads a remote image
 * into the icon with a placeholder, and setAmount shows an integer as text.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentania.mpuzzle.cn.R;
import com.squareup.picasso.Picasso;

public class BraneDorCardView extends RelativeLayout {

    private TextView amountView;
    private ImageView imageView;

    public BraneDorCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        int actualWidth;
        TypedArray layoutA = getContext().obtainStyledAttributes(attrs, new int[] {
                android.R.attr.layout_width
        });
        try {
            // A fixed width comes back in pixels, while match_parent or wrap_content come back as
            // negative constants. A missing width falls back to WRAP_CONTENT.
            actualWidth = layoutA.getLayoutDimension(0, LayoutParams.WRAP_CONTENT);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            layoutA.recycle();
        }
        TypedArray thisA = getContext().obtainStyledAttributes(attrs,
                com.rentania.mpuzzle.android.R.styleable.BraneDorCardView);
        int itemType;
        int iconSize;
        try {
            itemType = thisA.getInt(com.rentania.mpuzzle.android.R.styleable.BraneDorCardView_bdc_itemType, 0);
            // A value of 0 means the icon keeps its layout size (see the check below).
            iconSize = thisA.getDimensionPixelSize(com.rentania.mpuzzle.android.R.styleable.BraneDorCardView_bdc_iconSize, 0);
        } finally {
            thisA.recycle();
        }
        // item type 0 (the default) selects the package layout
        boolean isPackage = itemType == 0;
        int layoutId;
        if (isPackage){
             layoutId = R.layout.conversion_offer_card_package;
        } else {
             layoutId = R.layout.conversion_offer_card_coins;
        }
        // Passing this as the root adds the layout's views as children, so findViewById below can
        // find them.
        RelativeLayout.inflate(getContext(), layoutId, this);

        imageView = (ImageView) findViewById(R.id.image);
        amountView = (TextView) findViewById(R.id.reward_amount);
        ViewGroup.MarginLayoutParams lParams = (MarginLayoutParams) amountView.getLayoutParams();
        // The top margin is 8% of the width, truncated toward zero. For example, 300px gives 24px,
        // and wrap_content (-2) gives 0.
        lParams.setMargins(0, (int) (actualWidth * 0.08f), 0, 0);
        amountView.setLayoutParams(lParams);

        if (iconSize > 0) {
            ViewGroup.LayoutParams lps = imageView.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lps;
            mlp.width = iconSize;
            if(isPackage){
                // Package icons are 70% as tall as they are wide, so 100px gives 70px. Coin icons
                // keep their layout height.
                mlp.height = (int) (iconSize * 0.7f);
            }
            imageView.setLayoutParams(lps);
        }
    }

    public BraneDorCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public void loadImage(String imageUrl) {
        // A null URL leaves the current image unchanged.
        if (imageUrl != null) {
            Picasso
                    .get()
                    .load(imageUrl)
                    .placeholder(R.drawable.puzzle_selector_empty_preview)
                    .into(imageView);
        }
    }

    public void setAmount(int amount) {
        // String.valueOf stops setText(int) from treating the amount as a string resource id.
        amountView.setText(String.valueOf(amount));
    }
}
