// Stand-in for the host application.
package com.subx.general.core.iapi.change;

import java.util.Collection;

public class ChangeUtilities
{
    public static <T> void remove(Collection<T> collection, T element) { collection.remove(element); }
}
