/*
 * Carries only the GET fields set by the BaseRequestParams constructor.
 */
package app.request.params;

public class EmptyParams extends BaseRequestParams {

    public EmptyParams()
    {
        super();
    }
}
