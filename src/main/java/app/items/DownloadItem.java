/*
 * Shows a download as a PROGRESS row and forwards progress values to a ProgressBar once one is
 * bound.
 */
package app.items;

import android.widget.ProgressBar;

import com.rentania.mpuzzle.cn.R;

public class DownloadItem extends IconTextItem {

	/**
	 * Fully qualified because the wrapped download class has the same simple name as this class.
	 */
	private app.download.DownloadItem download;
	/**
	 * Null until setProgressBar binds a view.
	 */
	private ProgressBar progressBar = null;

	@Override
	protected int getIconRes() {
		return 0;
	}

	@Override
	protected int getTitleRes() {
		return R.string.name_empty;
	}

	public DownloadItem(app.download.DownloadItem download) {
		this.download = download;
	}

	@Override
	public int getType() {
		return ListItem.TYPE_PROGRESS;
	}

	public app.download.DownloadItem getDownload() {
		return download;
	}
	
	
	public void setProgress(int progress) {
		// Progress sent before a bar is bound is dropped, not stored.
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
	}
	
	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}
	
}
