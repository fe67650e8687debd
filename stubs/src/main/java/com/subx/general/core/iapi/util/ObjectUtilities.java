// Stand-in for the host application.
package com.subx.general.core.iapi.util;

public class ObjectUtilities
{
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object) { return (T)object; }
}
