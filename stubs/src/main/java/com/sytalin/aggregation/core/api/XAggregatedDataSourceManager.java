// Stand-in for the host application.
package com.sytalin.aggregation.core.api;

import com.sytalin.aggregation.core.api.matrix.QAggregationMatrix;
import com.sytalin.engine.api.QModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The data sources of one model.
 */
public class XAggregatedDataSourceManager
{
    public static final Factory cFactory = new Factory();

    public static class Factory
    {
        private final Map<QModel, XAggregatedDataSourceManager> managers = new HashMap<>();

        public XAggregatedDataSourceManager getManager(QModel model)
        {
            return managers.computeIfAbsent(model, XAggregatedDataSourceManager::new);
        }
    }

    private final QModel model;
    private final List<IAggregatedDataSource> dataSources = new ArrayList<>();

    private XAggregatedDataSourceManager(QModel model) { this.model = model; }

    public List<IAggregatedDataSource> getDataSources() { return dataSources; }

    public IAggregatedDataSource addDataSource(String label, String url)
    {
        IAggregatedDataSource source = new IAggregatedDataSource() {
            public String getLabel() { return label; }

            public String getUrl() { return url; }
        };
        dataSources.add(source);
        return source;
    }

    /**
     * The aggregation matrices of the model's matrices that import from the source.
     */
    public List<QAggregationMatrix> getReferences(IAggregatedDataSource source)
    {
        return model.getMatrices().stream().map(m -> m.getInterface(QAggregationMatrix.class))
            .filter(agg -> agg.getDataSources().contains(source)).collect(Collectors.toList());
    }
}
