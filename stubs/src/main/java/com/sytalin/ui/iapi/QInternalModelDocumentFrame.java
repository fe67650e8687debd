// Stand-in for the host application.
package com.sytalin.ui.iapi;

import com.sytalin.core.api.view.QModelingMatrixView;
import com.sytalin.core.api.view.QProjectedView;
import com.sytalin.engine.api.QDocument;

import java.util.List;
import java.util.stream.Collectors;

public class QInternalModelDocumentFrame
{
    private final QDocument document;

    public QInternalModelDocumentFrame(QDocument document) { this.document = document; }

    /**
     * One view per matrix of the model, in model order.
     */
    public List<QProjectedView> getViewsInModelBrowserOrder()
    {
        return document.getModel().getMatrices().stream().<QProjectedView>map(QModelingMatrixView::new)
            .collect(Collectors.toList());
    }
}
