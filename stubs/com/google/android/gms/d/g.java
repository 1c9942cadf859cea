// Stand-in for Google Play services' task: here every task is complete when it is handed out,
// with its result or its failure, so a listener runs as soon as it is added.
package com.google.android.gms.d;

public class g<T> {
    private final T result;
    private final Exception exception;

    public g(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public g<T> a(e<? super T> listener) {
        if (exception == null) {
            listener.a(result);
        }
        return this;
    }

    public g<T> a(d listener) {
        if (exception != null) {
            listener.a(exception);
        }
        return this;
    }

    // The result; the failure is thrown when it is of type exceptionType.
    public <X extends Throwable> T a(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }
}
