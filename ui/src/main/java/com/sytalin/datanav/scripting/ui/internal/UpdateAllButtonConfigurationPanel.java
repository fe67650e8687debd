/*
 * Swing panel that edits an update-all button's configuration. One row holds an
 * embedded-credentials checkbox with an explanation, and the next row holds a label-text field.
 * Each widget is bound through a ValueAction getter/setter pair straight to the config object, so
 * edits are written into the configuration as they happen, not on a separate save step.
 */
package com.sytalin.datanav.scripting.ui.internal;

import com.sytalin.datanav.scripting.core.iapi.QUpdateAllButtonConfiguration;
import com.sytalin.datanav.scripting.core.iapi.QUpdateButtonConfiguration;
import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;
import com.sytalin.scripting.buttons.ui.internal.ButtonSetupPanel;
import com.sytalin.scripting.ui.buttons.iapi.AbstractCanvasButtonConfigurationPanel;
import com.subx.general.ui.iapi.MigLayoutConstants;
import com.subx.general.ui.iapi.actions.ValueAction;
import com.subx.general.ui.iapi.property.XPropertyLabelRegistry;
import com.subx.general.ui.iapi.widgets.CheckBox;
import com.subx.general.ui.iapi.widgets.ExplanationWidget;
import com.subx.general.ui.iapi.widgets.TextField;

import javax.swing.JLabel;

import net.miginfocom.layout.CC;
import net.miginfocom.swing.MigLayout;

public class UpdateAllButtonConfigurationPanel extends AbstractCanvasButtonConfigurationPanel<QUpdateAllButtonConfiguration> {

	/**
	 * Plugin registers this factory under the update-all type label, and it builds panels through
	 * the constructor reference.
	 */
	public static final AbstractCanvasButtonConfigurationPanel.Factory<QUpdateAllButtonConfiguration> FACTORY = new Factory<>(UpdateAllButtonConfigurationPanel::new);

	public UpdateAllButtonConfigurationPanel(QUpdateAllButtonConfiguration config, ButtonSetupPanel parent) {
		super(config, parent);
		
		setLayout(new MigLayout(MigLayoutConstants.extendZeroInsetConstraints("wrap")));
		
		// split(2) puts the checkbox and the explanation widget added next into one cell, so they
		// share a row.
		add(new CheckBox(new ValueAction<>(
				XPropertyLabelRegistry.cInstance.getLabelFor(QUpdateButtonConfiguration.useEmbeddedCredentials),
				config::isUseEmbeddedCredentials, config::setUseEmbeddedCredentials)
		), new CC().split(2));
		
		add(new ExplanationWidget(() -> Messages.getString("UpdateAllButtonConfigurationPanel_UseEmbeddedCredentialsExplanation")));
		
		// The caption is the registered label for the labelText property with a colon appended,
		// for example "Label" becomes "Label:".
		JLabel label = new JLabel(XPropertyLabelRegistry.cInstance.getLabelFor(ICanvasButtonConfiguration.labelText) + ":");
		add(label, new CC().split(2));

		ValueAction<String> textFieldAction = new ValueAction<>(config::getLabelText, config::setLabelText);
		TextField<String> textField = new TextField<>(textFieldAction);
		// growX lets the field take the rest of the row that it splits with the caption.
		add(textField, new CC().growX());
		
		
		// Called last, once every bound widget has been added.
		update();
	}

}
