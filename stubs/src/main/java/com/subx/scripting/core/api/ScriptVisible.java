// Stand-in for the host application.
package com.subx.scripting.core.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ScriptVisible
{
    String args() default "";

    String doc() default "";
}
