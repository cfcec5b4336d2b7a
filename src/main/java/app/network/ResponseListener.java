package app.network;

public interface ResponseListener<T> {
    /**
     * <p>
     * called when request starts
     * </p>
     */
    void onStart();

    /**
     * <p>
     * called when request succeeded
     * </p>
     *
     * @param response response
     */
    void onSuccess(T response);

    /**
     * <p>
     * called when request got error
     * </p>
     *
     * @param error error msg
     */
    void onError(String error);

    /**
     * <p>
     * called when request task done(always run)
     * </p>
     */
    void onComplete();

}
