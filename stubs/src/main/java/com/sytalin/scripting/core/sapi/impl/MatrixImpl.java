// Stand-in for the host application.
package com.sytalin.scripting.core.sapi.impl;

import com.sytalin.engine.api.QMatrix;
import com.sytalin.scripting.core.sapi.Matrix;

public class MatrixImpl implements Matrix
{
    private final QMatrix matrix;

    public MatrixImpl(QMatrix matrix) { this.matrix = matrix; }

    public QMatrix _getMatrix() { return matrix; }
}
