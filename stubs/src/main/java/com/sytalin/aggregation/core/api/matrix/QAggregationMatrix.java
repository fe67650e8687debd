// Stand-in for the host application.
package com.sytalin.aggregation.core.api.matrix;

import com.sytalin.aggregation.core.api.IAggregatedDataSource;
import com.sytalin.engine.api.QMatrix;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A matrix's import side: its data sources and the date of its last update.
 */
public class QAggregationMatrix
{
    public static final Permission cCanUpdate = new Permission();

    public static class Permission
    {
        private final Set<QMatrix> denied = new HashSet<>();

        /**
         * The stand-in's switch for a matrix whose updates are denied.
         */
        public void deny(QMatrix matrix) { denied.add(matrix); }

        public void assertPermission(QMatrix matrix, Object context)
        {
            if (denied.contains(matrix))
                throw new SecurityException("Updating " + matrix.getName() + " is not permitted");
        }
    }

    private final QMatrix matrix;
    private final List<IAggregatedDataSource> dataSources = new ArrayList<>();
    private Date lastUpdated;

    public QAggregationMatrix(QMatrix matrix) { this.matrix = matrix; }

    /**
     * Null for a matrix that imports from no source.
     */
    public static QAggregationMatrix getAggregationMatrix(QMatrix matrix)
    {
        QAggregationMatrix agg = matrix.getInterface(QAggregationMatrix.class);
        return agg == null || agg.dataSources.isEmpty() ? null : agg;
    }

    public QMatrix getMatrix() { return matrix; }

    public List<IAggregatedDataSource> getDataSources() { return dataSources; }

    /**
     * An import matrix can update when each of its sources has a URL.
     */
    public boolean canUpdate()
    {
        return !dataSources.isEmpty()
            && dataSources.stream().allMatch(s -> s.getUrl() != null && !s.getUrl().isBlank());
    }

    public Date getLastUpdated() { return lastUpdated; }

    public void setLastUpdated(Date lastUpdated) { this.lastUpdated = lastUpdated; }

    @Override
    public String toString() { return matrix.getName(); }
}
