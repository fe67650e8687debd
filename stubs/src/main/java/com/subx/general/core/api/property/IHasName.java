// Stand-in for the host application.
package com.subx.general.core.api.property;

public interface IHasName
{
    interface Single
    {
        String getName();
    }
}
