// Stand-in for the host application.
package com.sytalin.scripting.buttons.ui.internal;

import com.sytalin.engine.api.QDocument;
import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;
import com.sytalin.scripting.ui.buttons.iapi.CanvasButtonConfigurationPanelRegistry;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Sets up a new button of one type for one document: the type's registered panel, then OK.
 */
public class ButtonSetupPanel extends JPanel
{
    private final JButton okButton = new JButton("OK");
    private final QDocument document;
    private final ICanvasButtonConfiguration configuration;

    public ButtonSetupPanel(QDocument document, ICanvasButtonConfiguration.Factory<?> factory)
    {
        super(new BorderLayout());
        this.document = document;
        configuration = factory.create();
        add(CanvasButtonConfigurationPanelRegistry.INSTANCE.createPanel(factory.getTypeLabel(), configuration, this));
        add(okButton, BorderLayout.SOUTH);
        update();
    }

    public QDocument getDocument() { return document; }

    public ICanvasButtonConfiguration getConfiguration() { return configuration; }

    public JButton getOkButton() { return okButton; }

    /**
     * OK is enabled only while the configuration is valid.
     */
    public void update() { okButton.setEnabled(configuration.isValid()); }
}
