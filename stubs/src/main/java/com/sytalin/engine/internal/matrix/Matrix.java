// Stand-in for the host application.
package com.sytalin.engine.internal.matrix;

import com.sytalin.aggregation.core.api.matrix.QAggregationMatrix;
import com.sytalin.engine.api.QMatrix;

public class Matrix implements QMatrix
{
    private String name;
    private final QAggregationMatrix aggregation = new QAggregationMatrix(this);

    public Matrix(String name) { this.name = name; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    /**
     * Every matrix adapts to QAggregationMatrix, and to the types that it is itself.
     */
    public <T> T getInterface(Class<T> type)
    {
        Object adapted = type == QAggregationMatrix.class ? aggregation : this;
        return type.isInstance(adapted) ? type.cast(adapted) : null;
    }
}
