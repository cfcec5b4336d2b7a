/*
 * Extends the base card binding for BelviBexWoodCard by finding the progress bar, play button and
 * ad message, failing on a missing id or wrong type. No click listener is attached to the play
 * button here, because the card sets its own in its constructor. unbind clears the three fields
 * and then calls the base unbind.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.rentania.mpuzzle.cn.R;

import butterknife.internal.Utils;

public class BelviBexWoodCard_ViewBinding extends BelviBexCard_ViewBinding
{
	private BelviBexWoodCard target;

	@UiThread
	public BelviBexWoodCard_ViewBinding(BelviBexWoodCard target, View source)
	{
		super(target, source);

		this.target = target;

		target.mDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_bar, "field 'mDownloadProgressBar'", ProgressBar.class);
		target.mPlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mPlayButton'", Button.class);
		target.mAdMessage = Utils.findRequiredViewAsType(source, R.id.ad_message, "field 'mAdMessage'", TextView.class);
	}

	@Override
	public void unbind()
	{
		BelviBexWoodCard target = this.target;
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mDownloadProgressBar = null;
		target.mPlayButton = null;
		target.mAdMessage = null;

		super.unbind();
	}
}
