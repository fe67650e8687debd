/*
 * Describes the button configuration that imports only chosen matrices, extending the shared
 * update settings with a target list; its nested factory places it in the same data-import
 * category as the import-all button.
 */
package com.sytalin.datanav.scripting.core.iapi;

import com.sytalin.datanav.scripting.core.Plugin;
import com.sytalin.datanav.scripting.core.UpdateSelectedButtonConfiguration;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;

import java.util.Collection;
import java.util.List;

public interface QUpdateSelectedButtonConfiguration extends QUpdateButtonConfiguration
{
	Factory FACTORY = UpdateSelectedButtonConfiguration.FACTORY;

	/**
	 * Targets are read back as a list but set from any collection.
	 */
	List<QMatrix> getTargets();

	void setTargets(Collection<QMatrix> targets);

	interface Factory extends ICanvasButtonConfiguration.Factory<QUpdateSelectedButtonConfiguration>
	{
		@Override
		default String getTypeCategory()
		{
			return Plugin.DATA_IMPORT_BUTTON_CATEGORY;
		}

		@Override
		default String getTypeLabel()
		{
			return Messages.getString("QUpdateAllButtonConfiguration_ImportSelectedType"); //$NON-NLS-1$
		}
	}
}
