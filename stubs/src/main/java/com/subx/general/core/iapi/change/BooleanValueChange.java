// Stand-in for the host application.
package com.subx.general.core.iapi.change;

import com.subx.general.core.api.change.ValueChange;

import java.util.function.Consumer;

public class BooleanValueChange
{
    public static void post(boolean oldValue, boolean newValue, Consumer<Boolean> setter)
    {
        ValueChange.post(oldValue, newValue, setter);
    }
}
