// Stand-in for the host application.
package com.sytalin.scripting.buttons.core.api;

import com.sytalin.engine.api.QDocument;

public class QCanvasButton
{
    private final QDocument document;

    public QCanvasButton(QDocument document) { this.document = document; }

    public QDocument getDocument() { return document; }
}
