// Stand-in for the host application.
package com.subx.general.core.api.xml;

public class XMLTag
{
    private final String name;

    public XMLTag(String name) { this.name = name; }

    public String getName() { return name; }
}
