// Stand-in for the host application.
package com.sytalin.core.api.view;

import com.sytalin.core.api.grid.QProjection;

public interface QProjectedView
{
    QProjection getProjection();
}
