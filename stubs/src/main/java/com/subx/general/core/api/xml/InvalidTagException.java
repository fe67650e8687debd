// Stand-in for the host application.
package com.subx.general.core.api.xml;

public class InvalidTagException extends Exception
{
    public InvalidTagException(String message) { super(message); }
}
