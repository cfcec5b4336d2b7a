/*
 * Fetches a download link for a product and hands the outcome to two subclass hooks. Callers first
 * build a PrepareInfo with one of the static factories, then construct the runnable with a tag and
 * a SignedDataStore, and run it. run fills in missing account credentials from a premium session,
 * then asks PackageVerifier to verify the package. The verifier's callback turns a
 * DownloadLinkResponse into either an onError call or a DownloadItem for onResult, so subclasses
 * only implement those two hooks.
 */
package com.rentania.mpuzzle.android.market.downloader;

import app.download.DownloadItem;
import app.download.PrepareInfo;

import app.drabera.SignedDataStore;

import app.api.model.DownloadLinkResponse;

import app.logging.FileLogger;

import app.net.requests.ErrorRequest;
import app.net.requests.ObjectRequest;
import app.net.requests.Request;

import api.request.ResponseCallback;
import api.request.ServerCommand;

import session.AccountInfo;
import session.SessionManager;

import com.rentania.mpuzzle.android.billing.PurchaseType;

import shop.PackageVerifier;

public abstract class DownloadRunnable implements Runnable {
    private PurchaseType billingAccount;
    private String productId;
    private String packageName;
    private String downloadTag;
    /**
     * accountId and accountToken start as the PrepareInfo values and may be replaced in run when
     * either one is null.
     */
    private String accountId;
    private String accountToken;
    private SignedDataStore listener;
    private FileLogger.TaggedLogger log;

    /**
     * Reads each PrepareInfo value once, here, so run uses the values as they were at
     * construction.
     */
    public DownloadRunnable(final String tag, final PrepareInfo prepareInfo, final SignedDataStore listener) {
        this.downloadTag = tag;
        this.productId = prepareInfo.getProductId();
        this.packageName = prepareInfo.getPackageName();
        this.accountId = prepareInfo.getAccountId();
        this.accountToken = prepareInfo.getAccountToken();
        this.billingAccount = prepareInfo.getPurchaseType();
        this.listener = listener;
        this.log = new FileLogger.TaggedLogger("download_runnable");
        log.infoFormatted("create id = %s", productId);
    }

    /**
     * Uses the product id as the download tag and leaves both credentials null, so run falls back
     * to the premium session account if there is one.
     */
    public static PrepareInfo newRequest(final String productId, final String packageName,
                                         final PurchaseType billingAccount) {
        return newRequestWithId(productId, packageName, billingAccount, productId);
    }

    public static PrepareInfo newRequestWithId(final String productId, final String packageName,
                                               final PurchaseType billingAccount, final String downloadTag)
    {
        return buildRequest(productId, packageName, null, null, billingAccount, downloadTag);
    }

    /**
     * Also tags the download with the product id, but supplies explicit credentials, which run
     * keeps when both are non-null.
     */
    public static PrepareInfo newRequestWithAccount(final String productId, final String packageName,
                                                    final String accountId, final String accountToken,
                                                    final PurchaseType billingAccount)
    {
        return buildRequest(productId, packageName, accountId, accountToken, billingAccount, productId);
    }

    /**
     * The parameters come in a different order from PrepareInfo's constructor, which receives
     * productId, downloadTag, accountId, accountToken, billingAccount, packageName, so keep both
     * in step when adding a value.
     */
    public static PrepareInfo buildRequest(final String productId, final String packageName,
                                           final String accountId, final String accountToken,
                                           final PurchaseType billingAccount, final String downloadTag)
    {
        return new PrepareInfo(productId, downloadTag, accountId, accountToken, billingAccount, packageName);
    }

    @Override
    public void run() {
        // Credentials are replaced as a pair: if either is null and the session has a premium
        // account, both come from that account; without one, the null values go to the verifier as
        // they are.
        if ((accountId == null || accountToken == null) && SessionManager.getInstance().hasPremiumAccount()) {
            log.infoFormatted("%s : has premium account", productId);
            AccountInfo account = SessionManager.getInstance().getAccount();
            accountId = account.getAccountId();
            accountToken = account.getAccountToken();
        }

        PackageVerifier.verifyPackage(productId, accountId, accountToken, billingAccount.toString(), listener, new ResponseCallback() {
            @Override
            public void onSuccess(Request request) {
                // An ErrorRequest whose error type is PACKAGE_VERIFY_AND_GET_URL becomes a
                // fixed-message exception; any other request reaches a hook only if it is an
                // ObjectRequest carrying a DownloadLinkResponse.
                if (request instanceof ErrorRequest && ((ErrorRequest) request).getErrorType() == ServerCommand.PACKAGE_VERIFY_AND_GET_URL) {
                    onError(productId, new Exception("PACKAGE_VERIFY_AND_GET_URL error"));
                } else if (request instanceof ObjectRequest) {
                    Object data = ((ObjectRequest) request).getData();
                    if (data != null && data instanceof DownloadLinkResponse) {
                        DownloadLinkResponse response = (DownloadLinkResponse) data;
                        String errorMessage = response.getErrorMessage();
                        onError(productId, new Exception(errorMessage));
                    }
                }
            }

            @Override
            public void onFailure(Request request) {
                // Builds the DownloadItem from the response's url and error message plus the
                // values saved at construction; a request without a DownloadLinkResponse produces
                // no hook call at all.
                if (request instanceof ObjectRequest) {
                    Object data = ((ObjectRequest) request).getData();
                    if (data != null && data instanceof DownloadLinkResponse) {
                        DownloadLinkResponse response = (DownloadLinkResponse) data;
                        String errorMessage = response.getErrorMessage();
                        String url = response.getUrl();
                        DownloadItem item = new DownloadItem(packageName, productId, url, "0",
                                errorMessage, downloadTag, billingAccount.toString());
                        onResult(item);
                    }
                }
            }
        });
    }

    /**
     * These hooks are package-private abstract methods, so only subclasses declared in this
     * package can implement them.
     */
    abstract void onError(final String productId, final Exception exception);

    abstract void onResult(final DownloadItem downloadItem);
}
