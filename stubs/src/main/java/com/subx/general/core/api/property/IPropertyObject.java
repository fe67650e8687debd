// Stand-in for the host application.
package com.subx.general.core.api.property;

public interface IPropertyObject
{
    interface Mutable extends IPropertyObject
    {
        interface Listener
        {
            void propertyDidChange(Object source, XProperty<?, ?> property, Object oldValue, Object newValue);
        }
    }
}
