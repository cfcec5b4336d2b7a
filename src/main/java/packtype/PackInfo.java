/*
 * Store price details for one product code: the display price string, a price code and the amount
 * in micros. DaoSession registers it with ShopPriceDao, so it is stored through that DAO.
 */
package packtype;

import java.io.Serializable;

public class PackInfo implements Serializable {
    private static final long serialVersionUID = -7953662992153987597L;

    private String code;
    private String shopPrice;
    private String priceCode;
    /**
     * Amount in millionths of the currency unit, so a price of 1.99 is 1990000.
     */
    private long priceAmountMicros;

    /**
     * productCode lands in code and price in shopPrice; the arguments are stored as given.
     */
    public PackInfo(String productCode, String price, String priceCode, long priceAmountMicros){
        this.code = productCode;
        shopPrice = price;
        this.priceCode = priceCode;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getCode() {
        return code;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public PackInfo() {
    }
}
