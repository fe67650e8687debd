// Stand-in for the host application.
package com.sytalin.core.api.view;

import com.sytalin.core.api.grid.QProjection;
import com.sytalin.engine.api.QMatrix;

public class QModelingMatrixView implements QProjectedView
{
    private final QMatrix matrix;

    public QModelingMatrixView(QMatrix matrix) { this.matrix = matrix; }

    public QProjection getProjection() { return () -> matrix; }
}
