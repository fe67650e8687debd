// Stand-in for the host application.
package com.sytalin.aggregation.core.api;

import java.net.URI;

public interface IAggregatedDataSource
{
    String getLabel();

    String getUrl();

    default void assertValidUrl()
    {
        try {
            new URI(getUrl()).toURL();
        }
        catch (Exception e) {
            throw new AggregatorRuntimeException("Invalid URL for " + getLabel() + ": " + getUrl(), e);
        }
    }
}
