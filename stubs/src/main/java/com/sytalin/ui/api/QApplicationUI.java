// Stand-in for the host application.
package com.sytalin.ui.api;

import com.sytalin.engine.api.QDocument;
import com.sytalin.ui.iapi.QInternalModelDocumentFrame;

import java.util.HashMap;
import java.util.Map;

public class QApplicationUI
{
    private static final QApplicationUI INSTANCE = new QApplicationUI();

    private final Map<QDocument, QInternalModelDocumentFrame> frames = new HashMap<>();

    public static QApplicationUI getInstance() { return INSTANCE; }

    /**
     * The document's open frame; with create, one is opened when there is none.
     */
    public Object getUIForDocument(QDocument document, boolean create)
    {
        return create ? frames.computeIfAbsent(document, QInternalModelDocumentFrame::new) : frames.get(document);
    }
}
