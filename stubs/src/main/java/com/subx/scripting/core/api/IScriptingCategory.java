// Stand-in for the host application.
package com.subx.scripting.core.api;

public interface IScriptingCategory {}
