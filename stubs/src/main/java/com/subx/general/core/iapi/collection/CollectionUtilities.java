// Stand-in for the host application.
package com.subx.general.core.iapi.collection;

import java.util.Collection;
import java.util.stream.Stream;

public class CollectionUtilities
{
    /**
     * The elements that are of the given type.
     */
    public static <T> Stream<T> restrict(Collection<?> collection, Class<T> type)
    {
        return collection.stream().filter(type::isInstance).map(type::cast);
    }
}
