/*
 * Adds a single POST field named data on top of the base GET fields.
 */
package app.request.params;

public class DataParams extends BaseRequestParams {

    public DataParams withData(String data) {
        addPost("data", data);
        return this;
    }
}
