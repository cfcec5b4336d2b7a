package storebilling;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app store's billing service (the store app that lists in-app products, takes
 * payment and keeps what a user owns). It is not rebuilt here: this plain service answers "unpaid".
 * A purchase flow never takes a payment, nothing is owned and the purchase history is empty. Only a
 * test's own call to {@link #deliverPurchase} puts a purchase in. The products it lists, with their
 * prices, are the publisher's catalogue at the store, read from {@link #CATALOGUE} when the service
 * starts (paths are relative to the project root, the working directory).
 */
public final class StoreBillingService {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ITEM_NOT_OWNED = 8;

    /** Told of every finished purchase flow and of every purchase the store delivers. */
    public interface PurchasesListener {
        void onPurchasesUpdated(int responseCode, List<StorePurchase> purchases);
    }

    /** A product as the store lists it. */
    public static final class StoreProduct {
        public final String sku;
        public final String price;
        public final long priceAmountMicros;
        public final String currencyCode;
        public final String description;
        public final String introductoryPrice;
        public final int introductoryPriceCycles;

        public StoreProduct(String sku, String price, long priceAmountMicros, String currencyCode,
                            String description, String introductoryPrice, int introductoryPriceCycles) {
            this.sku = sku;
            this.price = price;
            this.priceAmountMicros = priceAmountMicros;
            this.currencyCode = currencyCode;
            this.description = description;
            this.introductoryPrice = introductoryPrice;
            this.introductoryPriceCycles = introductoryPriceCycles;
        }
    }

    /**
     * A purchase the store holds for the user, with the store's signed receipt (the receipt text
     * and the store's signature of it).
     */
    public static final class StorePurchase {
        public final String sku;
        public final String orderId;
        public final String purchaseToken;
        public final long purchaseTime;
        public final String originalJson;
        public final String signature;
        private boolean acknowledged;

        public StorePurchase(String sku, String orderId, String purchaseToken, long purchaseTime,
                             String originalJson, String signature) {
            this.sku = sku;
            this.orderId = orderId;
            this.purchaseToken = purchaseToken;
            this.purchaseTime = purchaseTime;
            this.originalJson = originalJson;
            this.signature = signature;
        }

        public boolean isAcknowledged() {
            return acknowledged;
        }
    }

    /** One product a line, tab-separated: sku, price, price in micros, currency, description. */
    public static final String CATALOGUE = "stubs/store/catalogue.tsv";

    private static final StoreBillingService INSTANCE = new StoreBillingService();

    public static StoreBillingService getInstance() {
        return INSTANCE;
    }

    private final Map<String, StoreProduct> products = new LinkedHashMap<>();
    private final Map<String, StorePurchase> owned = new LinkedHashMap<>();
    private final List<StorePurchase> history = new ArrayList<>();
    private final List<PurchasesListener> listeners = new ArrayList<>();
    private boolean connected;

    private StoreBillingService() {
        loadCatalogue();
    }

    private void loadCatalogue() {
        try {
            for (String line : Files.readAllLines(Paths.get(CATALOGUE), StandardCharsets.UTF_8)) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                products.put(f[0], new StoreProduct(f[0], f[1], Long.parseLong(f[2]), f[3], f[4], "", 0));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void startConnection(PurchasesListener listener, Runnable onReady) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        connected = true;
        if (onReady != null) {
            onReady.run();
        }
    }

    public synchronized void endConnection(PurchasesListener listener) {
        listeners.remove(listener);
        connected = !listeners.isEmpty();
    }

    public synchronized boolean isReady() {
        return connected;
    }

    /** The listed products among the asked skus; unknown skus are left out. */
    public synchronized List<StoreProduct> queryProducts(Collection<String> skus) {
        List<StoreProduct> result = new ArrayList<>();
        for (String sku : skus) {
            StoreProduct product = products.get(sku);
            if (product != null) {
                result.add(product);
            }
        }
        return result;
    }

    /**
     * Runs a purchase flow. No payment is ever taken: an unlisted product reports
     * ITEM_UNAVAILABLE, a listed one ends as USER_CANCELED, both with no purchase.
     */
    public int launchPurchaseFlow(String sku) {
        int code;
        synchronized (this) {
            if (!connected) {
                code = SERVICE_UNAVAILABLE;
            } else if (!products.containsKey(sku)) {
                code = ITEM_UNAVAILABLE;
            } else {
                code = USER_CANCELED;
            }
        }
        notifyListeners(code, Collections.<StorePurchase>emptyList());
        return code;
    }

    public synchronized List<StorePurchase> queryOwnedPurchases() {
        return new ArrayList<>(owned.values());
    }

    public synchronized List<StorePurchase> queryPurchaseHistory() {
        return new ArrayList<>(history);
    }

    public synchronized int acknowledge(String purchaseToken) {
        for (StorePurchase purchase : owned.values()) {
            if (purchase.purchaseToken.equals(purchaseToken)) {
                purchase.acknowledged = true;
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }

    /** Consuming takes the purchase out of what the user owns, so it can be bought again. */
    public synchronized int consume(String purchaseToken) {
        for (Map.Entry<String, StorePurchase> entry : owned.entrySet()) {
            if (entry.getValue().purchaseToken.equals(purchaseToken)) {
                owned.remove(entry.getKey());
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }

    /** Test hook: lists a product with its price. */
    public synchronized void addProduct(StoreProduct product) {
        products.put(product.sku, product);
    }

    /** Test hook: the store delivers a purchase, as after a paid flow, and tells the listeners. */
    public void deliverPurchase(StorePurchase purchase) {
        synchronized (this) {
            owned.put(purchase.sku, purchase);
            history.add(purchase);
        }
        notifyListeners(OK, Collections.singletonList(purchase));
    }

    /** Test hook: back to the unpaid state, with the catalogue listed. */
    public synchronized void reset() {
        products.clear();
        loadCatalogue();
        owned.clear();
        history.clear();
    }

    private void notifyListeners(int code, List<StorePurchase> purchases) {
        List<PurchasesListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (PurchasesListener listener : copy) {
            listener.onPurchasesUpdated(code, purchases);
        }
    }
}
