// Stand-in for the host application.
package com.subx.general.core.iapi.factory;

/**
 * Creates instances of one class through its no-argument constructor.
 */
public class GenericFactory<T>
{
    private final Class<? extends T> type;

    public GenericFactory(String id, Class<? extends T> type) { this.type = type; }

    public T create()
    {
        try {
            return type.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
