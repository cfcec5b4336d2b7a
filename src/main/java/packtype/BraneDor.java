/*
 * Gson-mapped holder for a list of product strings, a coin count and a discount value.
 */
package packtype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BraneDor {
    @SerializedName("products")
    public List<String> products;
    @SerializedName("coins")
    public int coins;
    @SerializedName("discount")
    public int discount;
}
