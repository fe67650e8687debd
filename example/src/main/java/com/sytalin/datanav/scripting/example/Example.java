/*
 * Starting both plug-ins first fills the button registry that the frame later walks, so the setup
 * panels depend on that order. The update runs once on the main thread, and its failures are
 * printed rather than thrown. The status lines and panels therefore still appear when some files
 * cannot be read. The Swing frame is built on the event dispatch thread.
 */
package com.sytalin.datanav.scripting.example;

import com.sytalin.aggregation.core.api.XAggregatedDataSourceManager;
import com.sytalin.aggregation.core.api.matrix.QAggregationMatrix;
import com.sytalin.datanav.scripting.core.Matrix_DataNAV;
import com.sytalin.datanav.scripting.core.Model_DataNAV;
import com.sytalin.datanav.scripting.core.Plugin;
import com.sytalin.engine.api.QDocument;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.engine.api.QModel;
import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;
import com.sytalin.scripting.buttons.core.internal.GeneratedScriptButtonConfiguration;
import com.sytalin.scripting.buttons.ui.internal.ButtonSetupPanel;
import com.sytalin.scripting.core.sapi.impl.MatrixImpl;
import com.sytalin.scripting.core.sapi.impl.ModelImpl;
import com.sytalin.ui.api.QApplicationUI;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Does the host application's part: starts both plug-ins, builds a model with an import matrix for
 * each "name=url" argument and one plain matrix, updates it as a script would, then shows a setup
 * panel for each Data Import button type.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        new Plugin().start();
        new com.sytalin.datanav.scripting.ui.internal.Plugin().start();

        QDocument document = new QDocument();
        QModel model = document.getModel();
        XAggregatedDataSourceManager manager = XAggregatedDataSourceManager.cFactory.getManager(model);
        for (String arg : args) {
            // The limit of 2 keeps any further '=' in the URL: "Sales=file:/a?x=1" gives "Sales"
            // and "file:/a?x=1". Each argument must contain at least one '=', or indexing the
            // second part fails.
            String[] nameAndUrl = arg.split("=", 2);
            model.addMatrix(nameAndUrl[0]).getInterface(QAggregationMatrix.class).getDataSources()
                .add(manager.addDataSource(nameAndUrl[0], nameAndUrl[1]));
        }
        // With no data sources this matrix reports canUpdateDataImport=false and stays without a
        // lastUpdated date.
        model.addMatrix("Plain");

        try {
            Model_DataNAV.updateAllDataImportMatrices(new ModelImpl(document));
        }
        catch (RuntimeException e) {
            System.out.println(e.getMessage());
        }
        for (QMatrix matrix : model.getMatrices())
            System.out.println(matrix.getName() + ": canUpdateDataImport="
                + Matrix_DataNAV.canUpdateDataImport(new MatrixImpl(matrix)) + ", lastUpdated="
                + Matrix_DataNAV.lastUpdated(new MatrixImpl(matrix)));

        QApplicationUI.getInstance().getUIForDocument(document, true);
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame(Plugin.DATA_IMPORT_BUTTON_CATEGORY);
            // One row, with a column per registered factory.
            frame.setLayout(new GridLayout(1, 0));
            for (ICanvasButtonConfiguration.Factory<?> factory : ICanvasButtonConfiguration.REGISTRY
                .getFactories(Plugin.DATA_IMPORT_BUTTON_CATEGORY)) {
                ButtonSetupPanel setup = new ButtonSetupPanel(document, factory);
                setup.setBorder(BorderFactory.createTitledBorder(factory.getTypeLabel()));
                // Clicking OK prints the label and the perform and enable scripts of the
                // configuration as the panel currently holds it.
                setup.getOkButton().addActionListener(e -> {
                    GeneratedScriptButtonConfiguration.Action action =
                        ((GeneratedScriptButtonConfiguration)setup.getConfiguration()).getAction();
                    System.out.println(setup.getConfiguration().getLabelText() + "\nperform:\n"
                        + action.performScript() + "\nenable:\n" + action.enableScript());
                });
                frame.add(setup);
            }
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
        });
    }
}
