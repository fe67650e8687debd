// Stand-in for the host application.
package com.subx.general.ui.iapi;

public class MigLayoutConstants
{
    /**
     * Layout constraints that fill the container with no insets, then the given ones.
     */
    public static String extendZeroInsetConstraints(String constraints) { return "fill, insets 0, " + constraints; }
}
