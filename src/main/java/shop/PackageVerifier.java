package shop;

import app.drabera.DrabeRaIds;
import app.drabera.SignedDataStore;
import app.request.params.ReceiptParams;
import app.util.bundle.BundleParams;

import api.request.RequestManager;
import api.request.ResponseCallback;
import api.request.ServerCommand;

public class PackageVerifier {

    /**
     * Queues a server check of a purchase receipt and its signature, with the reply going to
     * callback.
     */
    public static void verifyPackage(final String packageName,
            final String receipt,
            final String signature,
            final String method,
            final SignedDataStore dataStore,
            final ResponseCallback callback) {
        // For gold packs with no receipt given, a stored signed pair is used when the store
        // reports it as valid.
        if (DrabeRaIds.getDrabeRaIds().contains(packageName) &&
                signature == null && receipt == null &&
                dataStore.isSignedDataValid()) {

            final String[] signedPair = dataStore.getSignedPair();

            if (signedPair != null && signedPair[0] != null && signedPair[1] != null) {
                // Recurses once with non-null receipt and signature, so the first check cannot
                // pass again.
                verifyPackage(packageName,
                        signedPair[0],
                        signedPair[1],
                        method,
                        dataStore,
                        callback);
                return;
            }
        }

        // Otherwise sends the given values, even if they are null.
        final BundleParams params = new ReceiptParams()
                .withProductCode(packageName)
                .withReceipt(receipt)
                .withSignature(signature)
                .withMethod(method)
                .withBrief();

        RequestManager.getInstance()
                .enqueue(ServerCommand.PACKAGE_VERIFY_AND_GET_URL, params.toBundle(), callback);
    }
}
