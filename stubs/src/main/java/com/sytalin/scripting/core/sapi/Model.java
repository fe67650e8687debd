// Stand-in for the host application.
package com.sytalin.scripting.core.sapi;

public interface Model {}
