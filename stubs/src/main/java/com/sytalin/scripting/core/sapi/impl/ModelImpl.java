// Stand-in for the host application.
package com.sytalin.scripting.core.sapi.impl;

import com.sytalin.engine.api.QDocument;
import com.sytalin.scripting.core.sapi.Model;

public class ModelImpl implements Model
{
    private final QDocument document;

    public ModelImpl(QDocument document) { this.document = document; }

    public QDocument getDocument() { return document; }
}
