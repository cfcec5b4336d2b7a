/*
 * List-of-strings request whose protected constructor leaves both context and data null.
 */
package app.net.requests;

import java.util.List;

public class EmptyListRequest extends Request<List<String>> {
    protected EmptyListRequest() {
        super(null);
    }
}
