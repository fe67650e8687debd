// Stand-in for the host application.
package com.sytalin.aggregation.core.iapi;

import com.sytalin.aggregation.core.api.IAggregatedDataSource;
import com.sytalin.aggregation.core.api.matrix.QAggregationMatrix;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateUtilities
{
    /**
     * Reads each source of the matrices once, then dates each matrix whose sources were all read.
     * Returns one error for each matrix that was not.
     */
    public static Collection<UpdateError<?>> updateMatrices(List<QAggregationMatrix> matrices)
    {
        Map<IAggregatedDataSource, Exception> failures = new HashMap<>();
        List<UpdateError<?>> errors = new ArrayList<>();
        for (QAggregationMatrix matrix : matrices) {
            Exception failure = null;
            for (IAggregatedDataSource source : matrix.getDataSources()) {
                if (!failures.containsKey(source))
                    failures.put(source, read(source));
                if (failure == null)
                    failure = failures.get(source);
            }
            if (failure == null)
                matrix.setLastUpdated(new Date());
            else
                errors.add(new UpdateError<>(matrix, failure));
        }
        return errors;
    }

    private static Exception read(IAggregatedDataSource source)
    {
        try (InputStream in = new URI(source.getUrl()).toURL().openStream()) {
            in.readAllBytes();
            return null;
        }
        catch (Exception e) {
            return e;
        }
    }
}
