// Stand-in for the host application.
package com.subx.general.core.api.change;

import java.util.function.Consumer;

/**
 * Changes are applied at once; there is no undo stack.
 */
public class ValueChange
{
    public static <T> void post(T oldValue, T newValue, Consumer<T> setter) { setter.accept(newValue); }
}
