package promo;

import qk.c;

/**
 * Outer reply whose nested response object carries the actions.
 */
public class ResponseWrapper extends BaseResponse {
    @c("response")
    public ActionsResponse response;
}
