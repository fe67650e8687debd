// Stand-in for the host application.
package com.subx.framework;

public interface IPlugin
{
    void start() throws Exception;

    void stop() throws Exception;

    String getId();

    abstract class Adapter implements IPlugin
    {
        public void start() throws Exception {}

        public void stop() throws Exception {}
    }
}
