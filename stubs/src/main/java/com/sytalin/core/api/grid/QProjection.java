// Stand-in for the host application.
package com.sytalin.core.api.grid;

import com.sytalin.engine.api.QMatrix;

public interface QProjection
{
    QMatrix getMatrix();
}
