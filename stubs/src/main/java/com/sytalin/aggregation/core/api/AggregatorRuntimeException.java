// Stand-in for the host application.
package com.sytalin.aggregation.core.api;

public class AggregatorRuntimeException extends RuntimeException
{
    public AggregatorRuntimeException(String message, Throwable cause) { super(message, cause); }
}
