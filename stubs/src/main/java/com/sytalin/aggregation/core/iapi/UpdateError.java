// Stand-in for the host application.
package com.sytalin.aggregation.core.iapi;

public class UpdateError<T>
{
    private final T failed;
    private final Exception exception;

    public UpdateError(T failed, Exception exception)
    {
        this.failed = failed;
        this.exception = exception;
    }

    public Exception getException() { return exception; }

    @Override
    public String toString() { return failed + ": " + exception.getMessage(); }
}
