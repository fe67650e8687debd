// Stand-in for the host application.
package com.sytalin.engine.iapi;

public class NameQuoter
{
    /**
     * Escapes the characters that would end a |quoted| name in a script.
     */
    public static String quotedName(String name) { return name.replace("\\", "\\\\").replace("|", "\\|"); }
}
