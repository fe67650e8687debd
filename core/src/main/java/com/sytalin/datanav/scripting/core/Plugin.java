/*
 * Plugin lifecycle hook that, on start, registers the data import button category and the
 * update-selected and update-all button factories with the canvas button registry.
 */
package com.sytalin.datanav.scripting.core;

import com.sytalin.datanav.scripting.core.iapi.QUpdateAllButtonConfiguration;
import com.sytalin.datanav.scripting.core.iapi.QUpdateSelectedButtonConfiguration;
import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;
import com.subx.framework.IPlugin;

public class Plugin extends IPlugin.Adapter
{
    /**
     * Resolved from the message bundle once, when the class initializes, and used as the category
     * key.
     */
    public static final String DATA_IMPORT_BUTTON_CATEGORY = Messages.getString("Plugin_ImportButtonCategory");

    @Override
    public void start() throws Exception
    {
        // The base start runs before anything is registered.
        super.start();                                   
        // The category is registered before the two factories that belong to it.
        ICanvasButtonConfiguration.REGISTRY.registerCategory(DATA_IMPORT_BUTTON_CATEGORY, 300);
        ICanvasButtonConfiguration.REGISTRY.register(QUpdateSelectedButtonConfiguration.FACTORY, 0);
        ICanvasButtonConfiguration.REGISTRY.register(QUpdateAllButtonConfiguration.FACTORY, 10);
    }

    /**
     * Nothing registered in start is removed here.
     */
    @Override
    public void stop() throws Exception
    {
    }

    @Override
    public String getId()
    {
        return "com.sytalin.scripting.core";
    }
}
