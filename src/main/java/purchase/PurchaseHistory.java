package purchase;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Response model whose "voided_purchases" JSON array is read into voidedPurchases as untyped
 * objects.
 */
public class PurchaseHistory extends ApiResponse {
    @SerializedName("voided_purchases")
    public ArrayList<Object> voidedPurchases;
}
