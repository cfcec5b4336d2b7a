package models;

import qk.c;

/**
 * Response body with a code and a type, each bound to the JSON key given in its annotation.
 */
public class ApiResponse {
    @c("code")
    public String code;

    @c("type")
    public String type;
}
