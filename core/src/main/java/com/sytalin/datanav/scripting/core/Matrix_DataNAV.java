/*
 * Script functions for a single matrix: refresh it from its aggregated data sources, ask whether
 * it can be refreshed, and read when it was last refreshed. The deprecated names forward to the
 * current ones. A refresh goes through a fixed path: cast the script matrix to its engine matrix,
 * check permission, look up the aggregation view, then run the URL checks and the update inside a
 * privileged block. Any errors are gathered into one exception.
 */
package com.sytalin.datanav.scripting.core;

import com.sytalin.aggregation.core.api.AggregatorRuntimeException;
import com.sytalin.aggregation.core.api.IAggregatedDataSource;
import com.sytalin.aggregation.core.api.matrix.QAggregationMatrix;
import com.sytalin.aggregation.core.iapi.UpdateError;
import com.sytalin.aggregation.core.iapi.UpdateUtilities;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.scripting.core.sapi.Matrix;
import com.sytalin.scripting.core.sapi.impl.MatrixImpl;
import com.subx.scripting.core.api.IScriptingCategory;
import com.subx.scripting.core.api.ScriptVisible;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.stream.Collectors;

/**
 * Assorted utility functions for data aggregation.
 */
public class Matrix_DataNAV implements IScriptingCategory
{
    /**
     * Kept so older scripts still run; it forwards unchanged to updateDataImport.
     */
    @Deprecated
    @ScriptVisible(
            doc = "Updates the data in this matrix based on the current state of its data source. Deprecated - use updateDataImport()")
    public static void updateDataNAV(Matrix matrix)
    {
        updateDataImport(matrix);
    }

    /**
     * Updates the data in this matrix based on the current state of its data source.
     */
    @ScriptVisible(
            doc = "Updates the data in this matrix based on the current state of its data source.")
    public static void updateDataImport(Matrix matrix)
    {
        // The cast assumes the script matrix is a MatrixImpl; any other implementation fails here
        // with a ClassCastException.
        QMatrix m = ((MatrixImpl)matrix)._getMatrix();
        // The permission check runs before the aggregation lookup, so it applies even to matrices
        // that turn out not to be import matrices.
        QAggregationMatrix.cCanUpdate.assertPermission(m, null);
        QAggregationMatrix agg = QAggregationMatrix.getAggregationMatrix(m);
        // A matrix with no aggregation view is ignored without an error.
        if (agg == null)
            return;
        // If the matrix cannot update, the call also does nothing and reports nothing.
        if (agg.canUpdate()) {
            // doPrivileged runs the block with this code's own permissions rather than those of
            // the calling script, so the URL checks and the update are not limited by the script's
            // stack.
            Collection<UpdateError<?>> errors =
                AccessController.doPrivileged(new PrivilegedAction<Collection<UpdateError<?>>>() {
                    @Override
                    public Collection<UpdateError<?>> run() {
                        // assert valid url for each data source:
                        for (IAggregatedDataSource source : agg.getDataSources())
                            source.assertValidUrl();
                        // All source URLs are checked before updateMatrices starts, so a failing
                        // check keeps the update from beginning.
                        return UpdateUtilities.updateMatrices(Collections.singletonList(agg));
                    }
                });
            // With errors e1 and e2, the joined text is "\ne1\ne2." and is placed into the
            // localized message. The cause is the exception of the first error in iteration order,
            // and may be null.
            if (!errors.isEmpty())
                throw new AggregatorRuntimeException(MessageFormat.format(Messages.getString("Matrix_DataNAV.ErrorMsg"), //$NON-NLS-1$
                    errors.stream().map(Object::toString)
                        .collect(Collectors.joining("\n", "\n", "."))),
                    errors.stream().findFirst().map(UpdateError::getException).orElse(null));
        }
    }

    @Deprecated
    @ScriptVisible(
            doc =
                    "Returns true if this matrix can be updated. Deprecated - use canUpdateDataImport()")
    public static boolean canUpdateDataNAV(Matrix matrix)
    {
        return canUpdateDataImport(matrix);
    }

    /**
     * Returns true if this matrix can be updated.
     */
    @ScriptVisible(doc = "Returns true if this matrix can be updated.")
    public static boolean canUpdateDataImport(Matrix matrix)
    {
        // Unlike updateDataImport, this uses getInterface and makes no permission check.
        QAggregationMatrix agg = ((MatrixImpl)matrix)._getMatrix().getInterface(QAggregationMatrix.class);
        // Matrices without the aggregation interface report false.
        return agg != null ? agg.canUpdate() : false;
    }

    /**
     * Returns the date the matrix was last updated, or null if the matrix has not been updated.
     */
    @ScriptVisible(
            doc = "Returns the date the matrix was last updated, or null if the matrix has not been updated.")
    public static Date lastUpdated(Matrix matrix)
    {
        QAggregationMatrix agg = ((MatrixImpl)matrix)._getMatrix().getInterface(QAggregationMatrix.class);
        // Returns null both when the matrix is not an import matrix and when it has never been
        // updated.
        return agg != null ? agg.getLastUpdated() : null;
    }
}
