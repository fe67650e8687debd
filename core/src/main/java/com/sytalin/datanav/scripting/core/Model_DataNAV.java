/*
 * Script functions that update many import matrices at once: every matrix in a model, every matrix
 * that references a named data source, or an explicit list. Each entry point turns its input into
 * a lazy stream of possibly-null QAggregationMatrix values. It then hands that stream to
 * updateMatrices, which filters it, runs the update in a privileged block and throws one exception
 * that summarizes all errors. The deprecated names chain down to
 * updateAllDataImportMatrices(Model).
 */
package com.sytalin.datanav.scripting.core;

import com.sytalin.aggregation.core.api.AggregatorOperationFailedException;
import com.sytalin.aggregation.core.api.IAggregatedDataSource;
import com.sytalin.aggregation.core.api.XAggregatedDataSourceManager;
import com.sytalin.aggregation.core.api.matrix.QAggregationMatrix;
import com.sytalin.aggregation.core.iapi.UpdateError;
import com.sytalin.aggregation.core.iapi.UpdateUtilities;
import com.sytalin.engine.api.QModel;
import com.sytalin.scripting.core.sapi.Matrix;
import com.sytalin.scripting.core.sapi.Model;
import com.sytalin.scripting.core.sapi.impl.MatrixImpl;
import com.sytalin.scripting.core.sapi.impl.ModelImpl;
import com.subx.scripting.core.api.ScriptVisible;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Assorted utility functions for data import into a model.
 */
public class Model_DataNAV
{
    /**
     * Chain: refreshAllDataNAVMatrices to refreshAllDataImportMatrices to
     * updateAllDataImportMatrices(Model).
     */
    @Deprecated
    @ScriptVisible(
            args = "model", doc = "Updates any matrices in the given model that reference a data source and can be updated. Deprecated - use updateAllDataImportMatrices()")
    public static void refreshAllDataNAVMatrices(Model model)
    {
        refreshAllDataImportMatrices(model);
    }

    @Deprecated
    @ScriptVisible(
            args = "model", doc = "Refresh all import sources and update all import matrices. Deprecated - use UpdateAllDataImportMatrices()")
    public static void refreshAllDataImportMatrices(Model model)
    {
        updateAllDataImportMatrices(model);
    }

    /**
     * Updates any matrices in the given model that reference a data source and can be updated.
     */
    @ScriptVisible(
            args = "model",
            doc = "Refresh all import sources and update all import matrices. Requires appropriate permissions and authentication (see performWithEmbeddedCredentials()).")
    public static void updateAllDataImportMatrices(Model model)
    {
        QModel qModel = ((ModelImpl)model).getDocument().getModel();
        // getInterface yields null for matrices that are not import matrices; updateMatrices
        // filters those nulls out.
        updateMatrices(qModel.getMatrices().stream()
            .map(m -> m.getInterface(QAggregationMatrix.class)));
    }

    /**
     * Finds all matrices referencing the given data source, and updates them.
     */
    @ScriptVisible(
            args = "dataSourceName",
            doc = "Refresh an import source and update all matrices using that source. Requires appropriate permissions and authentication (see performWithEmbeddedCredentials()).")
    public static void updateAllDataImportMatrices(Model model, String dataSourceName)
    {
        QModel qModel = ((ModelImpl)model).getDocument().getModel();
        // The data source manager is obtained per model and supplies both the source list and the
        // matrices that reference each source.
        XAggregatedDataSourceManager manager = XAggregatedDataSourceManager.cFactory.getManager(qModel);
        
        // Labels are matched with case-sensitive equals. If several sources share the label,
        // findAny may pick any one of them. If none matches, the call fails with the name in the
        // message and updates nothing.
        IAggregatedDataSource source = manager.getDataSources().stream()
            .filter(src -> src.getLabel().equals(dataSourceName))
            .findAny()
            .orElseThrow(() -> new AggregatorOperationFailedException(MessageFormat.format(
                Messages.getString("Model_DataNAV_MissingDataSourceExceptionMessage"), dataSourceName))); //$NON-NLS-1$

        // Only matrices referencing the chosen source are passed on. Those that cannot update are
        // still dropped in updateMatrices.
        updateMatrices(manager.getReferences(source).stream());
    }

    /**
     * Update multiple import matrices and refresh their sources.
     */
    @ScriptVisible(
            args = "importMatrices ...", doc = "Update multiple import matrices and refresh all their sources. This will handle ordering the imports and refreshes to ensure that each refresh happens only once and any imports that depend on others will be updated later. If there are calculations involved as well, that will not be taken into account and must be handled manually instead. Requires appropriate permissions and authentication (see performWithEmbeddedCredentials()).")
    public static void updateSelectedImportMatrices(Model model, final Matrix... importMatrices)
    {
        // The cast and the getInterface lookup are lazy stream steps, so they run later inside
        // updateMatrices' privileged block, not here.
        updateMatrices(
            Arrays.stream(importMatrices).map(m -> ((MatrixImpl)m)._getMatrix().getInterface(QAggregationMatrix.class)));
    }

    /**
     * The stream is consumed exactly once, inside run(). Any mapping steps the callers attached
     * therefore run with this code's privileges, and their exceptions propagate out of
     * doPrivileged.
     */
    private static void updateMatrices(Stream<QAggregationMatrix> matrices)
    {
        // doPrivileged runs the filtering and the update with this code's permissions rather than
        // those of the calling script.
        Collection<UpdateError<?>> errors = AccessController.doPrivileged(new PrivilegedAction<Collection<UpdateError<?>>>() {
            @Override
            public Collection<UpdateError<?>> run() {
                // Matrices that are not import matrices or cannot update are dropped silently. If
                // none remain, an empty list is passed on.
                List<QAggregationMatrix> aggMatrices =
                        matrices
                            .filter(m -> m != null && m.canUpdate())
                            .collect(Collectors.toList());

                return UpdateUtilities.updateMatrices(aggMatrices);
            }
        });
        // The errors are joined as "\ne1\ne2." into the localized message. The first error's
        // exception, if any, becomes the cause.
        if (!errors.isEmpty()) {
            throw new AggregatorOperationFailedException(MessageFormat.format(Messages.getString("Model_DataNAV.FailuresMsg"), //$NON-NLS-1$
                errors.stream().map(Object::toString)
                    .collect(Collectors.joining("\n", "\n", "."))),
                errors.stream().findFirst().map(UpdateError::getException).orElse(null));
        }
    }
}
