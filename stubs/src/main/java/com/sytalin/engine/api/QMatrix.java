// Stand-in for the host application.
package com.sytalin.engine.api;

import com.subx.general.core.api.property.IHasName;

public interface QMatrix extends IHasName.Single
{
    <T> T getInterface(Class<T> type);
}
