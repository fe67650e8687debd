// Stand-in for the host application.
package com.subx.general.ui.iapi.actions;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A value read and written through a getter and a setter, for the widgets bound to it.
 */
public class ValueAction<T>
{
    /**
     * A widget bound to a ValueAction; update() shows the action's current value.
     */
    public interface Bound
    {
        void update();
    }

    private final String label;
    private final Supplier<T> getter;
    private final Consumer<T> setter;

    public ValueAction(Supplier<T> getter, Consumer<T> setter) { this(null, getter, setter); }

    public ValueAction(String label, Supplier<T> getter, Consumer<T> setter)
    {
        this.label = label;
        this.getter = getter;
        this.setter = setter;
    }

    public String getLabel() { return label; }

    public T getValue() { return getter.get(); }

    public void setValue(T value) { setter.accept(value); }
}
