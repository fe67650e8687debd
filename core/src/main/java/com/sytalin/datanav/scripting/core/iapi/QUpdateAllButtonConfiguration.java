/*
 * Describes the button configuration that imports all data, adding nothing beyond the shared
 * update settings; its nested factory supplies the button category and the localized type label.
 */
package com.sytalin.datanav.scripting.core.iapi;

import com.sytalin.datanav.scripting.core.Plugin;
import com.sytalin.datanav.scripting.core.UpdateAllButtonConfiguration;
import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;

public interface QUpdateAllButtonConfiguration extends QUpdateButtonConfiguration
{
	/**
	 * Bound to the factory instance held by the implementing class.
	 */
	Factory FACTORY = UpdateAllButtonConfiguration.FACTORY;

	interface Factory extends ICanvasButtonConfiguration.Factory<QUpdateAllButtonConfiguration>
	{
		@Override
		default String getTypeCategory()
		{
			return Plugin.DATA_IMPORT_BUTTON_CATEGORY;
		}

		@Override
		default String getTypeLabel()
		{
			return Messages.getString("QUpdateAllButtonConfiguration_ImportAllType"); //$NON-NLS-1$
		}
	}
}
