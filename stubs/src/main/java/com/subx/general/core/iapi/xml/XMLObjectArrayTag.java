// Stand-in for the host application.
package com.subx.general.core.iapi.xml;

import com.subx.general.core.api.xml.XMLTag;

/**
 * A tag holding a list of objects, each saved as an element holding its name.
 */
public class XMLObjectArrayTag extends XMLTag
{
    private final Class<?> elementClass;
    private final String elementName;

    private XMLObjectArrayTag(String name, Class<?> elementClass, String elementName)
    {
        super(name);
        this.elementClass = elementClass;
        this.elementName = elementName;
    }

    public static XMLObjectArrayTag createObjectArrayTag(String name, Class<?> elementClass, String elementName,
        boolean optional)
    {
        return new XMLObjectArrayTag(name, elementClass, elementName);
    }

    public Class<?> getElementClass() { return elementClass; }

    public String getElementName() { return elementName; }
}
