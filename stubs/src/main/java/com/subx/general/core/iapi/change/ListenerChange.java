// Stand-in for the host application.
package com.subx.general.core.iapi.change;

import com.sytalin.engine.api.QModel;

public class ListenerChange
{
    public static void post(QModel model, QModel.Listener listener, boolean add)
    {
        if (add)
            model.addListener(listener);
        else
            model.removeListener(listener);
    }
}
