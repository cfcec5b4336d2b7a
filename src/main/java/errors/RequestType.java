/*
 * Tags an errors.ErrorEvent with the shop list, billing or search request that failed.
 */
package errors;

/**
 * The shop request that an error event comes from.
 */
public enum RequestType {
    GET_ALL_PRODUCTS,
    GET_INSTALLED_PRODUCTS,
    GET_DELETED_PRODUCTS,
    BILLING_REQUEST_PURCHASED_ITEMS,
    GET_SHOP_SEARCH_PRODUCTS,
    GET_SHOP_SEARCH_PROMOCODE
}
