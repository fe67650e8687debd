// Stand-in for the host application.
package com.subx.general.core.api.property;

/**
 * A property key; keys are compared by identity.
 */
public final class XProperty<O, T>
{
    public static final Factory cFactory = new Factory();

    public static class Factory
    {
        public <O, T> XProperty<O, T> create(Class<O> owner, String name, Class<T> type) { return new XProperty<>(); }
    }
}
