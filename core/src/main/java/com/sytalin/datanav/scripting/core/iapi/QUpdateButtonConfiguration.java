/*
 * Declares the setting shared by update buttons, whether embedded credentials are used, exposed
 * both as an accessor pair and as a named, typed property descriptor.
 */
package com.sytalin.datanav.scripting.core.iapi;

import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;
import com.subx.general.core.api.property.XProperty;

public interface QUpdateButtonConfiguration extends ICanvasButtonConfiguration
{
	XProperty<QUpdateButtonConfiguration, Boolean> useEmbeddedCredentials = XProperty.cFactory.create(QUpdateButtonConfiguration.class,
		"useEmbeddedCredentials", Boolean.class); //$NON-NLS-1$

	boolean isUseEmbeddedCredentials();

	void setUseEmbeddedCredentials(boolean useEmbeddedCredentials);
}
