// Stand-in for the host application.
package com.sytalin.aggregation.core.api;

public class AggregatorOperationFailedException extends AggregatorRuntimeException
{
    public AggregatorOperationFailedException(String message) { super(message, null); }

    public AggregatorOperationFailedException(String message, Throwable cause) { super(message, cause); }
}
