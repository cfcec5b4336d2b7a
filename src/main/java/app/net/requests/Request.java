/*
 * Generic base pairing a SequenceId context, fixed at construction, with a replaceable payload of
 * type T that subclasses may also read directly.
 */
package app.net.requests;

import api.request.SequenceId;

public abstract class Request<T> {
    protected T data;
    private SequenceId context;

    public Request(SequenceId context) {
        this.context = context;
    }

    public T getData() {
        return data;
    }

    public SequenceId getContext() {
        return context;
    }

    public void setData(T t) {
        this.data = t;
    }

    public Request(SequenceId context, T data) {
        this(context);
        this.data = data;
    }
}
