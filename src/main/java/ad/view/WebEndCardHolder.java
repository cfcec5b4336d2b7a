/*
 * Hosts an ad's web end card: it inflates a layout with a WebView and a progress bar and
 * configures the WebView once. The end card loads by URL or as inline HTML, depending on adType.
 * Web links load inside the view, and other URL schemes go to an app that can open them. A
 * download request is confirmed in a dialog before DownloadService starts and the EndCardListener
 * is told. getView inflates and configures only on its first call, so inflateView runs before
 * setupWebView.
 */
package ad.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ap.android.trunk.sdk.ad.activity.APDialogActivity;
import com.ap.android.trunk.sdk.ad.api.ApiAd;
import com.ap.android.trunk.sdk.ad.api.callback.EndCardListener;
import com.ap.android.trunk.sdk.ad.service.DownloadService;
import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.IdentifierGetter;

public class WebEndCardHolder {
    private Context context;
    private View contentView;
    private WebView webView;
    private ProgressBar progressBar;
    private ApiAd ad;
    private int adType;
    private EndCardListener callback;

    public WebEndCardHolder(Context context, ApiAd ad, int adType, EndCardListener callback) {
        this.context = context;
        this.ad = ad;
        this.adType = adType;
        this.callback = callback;
    }

    /**
     * JavaScript is on, while file access and password saving are off. The file-URL restrictions
     * exist only from API 16, hence the version check.
     */
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setSavePassword(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the super result, false by default, lets the WebView load null, empty,
                // http(s) and about:blank URLs itself. Other URLs become an ACTION_VIEW intent
                // limited to browsable activities, with component and selector cleared. The intent
                // starts from the application context, hence NEW_TASK, and only if an activity
                // resolves it. Returning true keeps the WebView from loading that scheme.
                if (url == null || url.equals("")
                        || url.startsWith("http")
                        || url.startsWith("https")
                        || url.toLowerCase().startsWith("about:blank")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // non-web schemes are handed to a matching app, if any
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                if (intent.resolveActivity(APCore.getContext().getPackageManager()) != null) {
                    APCore.getContext().startActivity(intent);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown on every progress change and hidden once progress reaches 100.
                updateProgress(newProgress);
                if (newProgress == 100) {
                    hideProgress();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Only adType 10002, by URL, and 10001, as HTML with a null base URL, load anything; any
        // other value leaves the WebView blank.
        if (adType == 10002) {
            webView.loadUrl(ad.getEndCard().getUrl());
        } else if (adType == 10001) {
            String media = ad.getEndCard().getHtml();
            webView.loadDataWithBaseURL(null, media, "text/html", "utf-8", null);
        }
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // A download requested by the page starts only after the user confirms in this
                // dialog.
                APDialogActivity.show("是否确认下载此应用", new APDialogActivity.DialogListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling reloads the end card that matches the adType.
                        if (adType == 10002) {
                            webView.loadUrl(ad.getEndCard().getUrl());
                        } else {
                            // Any adType other than 10002 reloads the HTML, including values the
                            // first load skipped.
                            webView.loadDataWithBaseURL(null, ad.getEndCard().getHtml(), "text/html", "utf-8", null);
                        }
                    }

                    @Override
                    public void onConfirm() {
                        // Starts the download with the page's URL and the ad's download info. The
                        // listener is notified 150 ms later through a Handler on the looper of the
                        // thread running onConfirm.
                        DownloadService.start(APCore.getContext(), url, "", "", ad.getDownloadInfo());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDownloadStarted();
                            }
                        }, 150);
                    }
                });
            }
        });
    }

    /**
     * Runs on each progress event and makes the bar visible again even after an earlier hide.
     */
    private void updateProgress(int progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    /**
     * Finds the progress bar and WebView by resource name; setupWebView needs both.
     */
    private View inflateView(ViewGroup rootView, int landscapeWidth, int landscapeHeight) {
        View contentView = LayoutInflater.from(context).inflate(IdentifierGetter.getLayoutIdentifier(context, "ap_ad_endcard_webview"), rootView, false);
        progressBar = (ProgressBar) contentView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_ad_end_card_progress_bar"));
        webView = (WebView) contentView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_ad_end_card_web_view"));
        return contentView;
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public View getView(ViewGroup rootView, int landscapeWidth, int landscapeHeight) {
        if (contentView == null) {
            contentView = inflateView(rootView, landscapeWidth, landscapeHeight);
            setupWebView();
        }
        return contentView;
    }

}
