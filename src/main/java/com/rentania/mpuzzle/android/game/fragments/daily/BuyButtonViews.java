/*
 * Looks up the purchase and download controls inside one root view once and exposes narrow setters
 * for them. Callers change visibility, alpha, label text, the click listener and the download
 * progress clip through this object instead of keeping the child views themselves.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.TextView;

import com.rentania.mpuzzle.cn.R;

public class BuyButtonViews {
    private View root;
    private View buyButton;
    private View buyIcon;
    private View downloadProgressEmpty;
    private View downloadProgress;
    private View downloadText;
    private View downloadLayout;
    private TextView buyText;

    /**
     * The root must contain all seven ids. Each lookup happens only here, so the fields refer to
     * these same children for the object's whole lifetime.
     */
    BuyButtonViews(View root) {
        this.root = root;
        buyButton = this.root.findViewById(R.id.buy_button);
        downloadProgressEmpty = this.root.findViewById(R.id.download_progress_empty);
        downloadProgress = this.root.findViewById(R.id.download_progress);
        downloadText = this.root.findViewById(R.id.download_text);
        buyText = (TextView) this.root.findViewById(R.id.buy_text);
        buyIcon = this.root.findViewById(R.id.buy_icon);
        downloadLayout = this.root.findViewById(R.id.download_layout);
    }

    /**
     * The cast requires the progress view's background to be a ClipDrawable. Callers set its level
     * to reveal part of the bar.
     */
    public ClipDrawable getDownloadProgressDrawable() {
        return (ClipDrawable) downloadProgress.getBackground();
    }

    public void setBuyButtonAlpha(float alpha) {
        buyButton.setAlpha(alpha);
    }

    public void setDownloadLayoutVisibility(int visibility) {
        downloadLayout.setVisibility(visibility);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon also gives up its space in the layout.
     */
    public void setBuyIconHidden(boolean hidden) {
        buyIcon.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void setBuyButtonListener(View.OnClickListener listener) {
        buyButton.setOnClickListener(listener);
    }

    public void setBuyText(String s) {
        buyText.setText(s);
    }

    public void setBuyButtonVisibility(int visible) {
        buyButton.setVisibility(visible);
    }
}
