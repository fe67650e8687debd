// Stand-in for the host application.
package com.sytalin.engine.api;

public class QDocument
{
    private final QModel model = new QModel();

    public QModel getModel() { return model; }
}
