/*
 * Registers, when the plugin starts, the display label for the embedded-credentials button
 * property and the configuration panel factories for the update-selected and update-all button
 * types. Each panel factory is keyed by the type label of its button configuration factory. On
 * stop, the property label is unregistered.
 */
package com.sytalin.datanav.scripting.ui.internal;

import com.sytalin.datanav.scripting.core.UpdateAllButtonConfiguration;
import com.sytalin.datanav.scripting.core.UpdateSelectedButtonConfiguration;
import com.sytalin.datanav.scripting.core.iapi.QUpdateButtonConfiguration;
import com.sytalin.scripting.ui.buttons.iapi.CanvasButtonConfigurationPanelRegistry;
import com.subx.framework.IPlugin;
import com.subx.general.ui.iapi.property.XPropertyLabelRegistry;

public class Plugin extends IPlugin.Adapter {

	/**
	 * Resolved from the message bundle once, when the class is initialized.
	 */
	public static final String DATA_IMPORT_BUTTON_CATEGORY = Messages.getString("Plugin_DataImportButtonTypeCategory");

	@Override
	public void start() throws Exception {
		super.start();
		
		// The panels in this package read this label through getLabelFor, so it has to be
		// registered before any of those panels is built.
		XPropertyLabelRegistry.cInstance.register(
				QUpdateButtonConfiguration.useEmbeddedCredentials,
				Messages.getString("Plugin_UseEmbeddedCredentialsPropertyLabel"),
				Messages.getString("Plugin_ButtonPropertyHeader"), true, 150
		);
		
		// The registry key is the type label string, so the button type and the panel are paired
		// only through that label text.
		CanvasButtonConfigurationPanelRegistry.INSTANCE
				.registerPanel(UpdateSelectedButtonConfiguration.FACTORY.getTypeLabel(), UpdateSelectedButtonConfigurationPanel.FACTORY);
		CanvasButtonConfigurationPanelRegistry.INSTANCE
				.registerPanel(UpdateAllButtonConfiguration.FACTORY.getTypeLabel(), UpdateAllButtonConfigurationPanel.FACTORY);
	}

	@Override
	public void stop() throws Exception {
		
		XPropertyLabelRegistry.cInstance.unregister(
				QUpdateButtonConfiguration.useEmbeddedCredentials
		);
	}

	@Override
	public String getId() { return "com.sytalin.scripting.ui"; }

}
