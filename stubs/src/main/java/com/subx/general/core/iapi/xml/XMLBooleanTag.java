// Stand-in for the host application.
package com.subx.general.core.iapi.xml;

import com.subx.general.core.api.xml.XMLTag;

public class XMLBooleanTag extends XMLTag
{
    public XMLBooleanTag(String name, boolean optional) { super(name); }
}
