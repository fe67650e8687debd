// Stand-in for the host application.
package com.subx.general.core.api.adaptable;

import com.sytalin.engine.api.QMatrix;

public class AdaptableUtilities
{
    public static <T> T getInterface(Object object, Class<T> type)
    {
        return object instanceof QMatrix matrix ? matrix.getInterface(type) : type.isInstance(object) ? type.cast(object) : null;
    }
}
