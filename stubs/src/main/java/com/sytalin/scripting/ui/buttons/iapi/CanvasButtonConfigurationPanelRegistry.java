// Stand-in for the host application.
package com.sytalin.scripting.ui.buttons.iapi;

import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;
import com.sytalin.scripting.buttons.ui.internal.ButtonSetupPanel;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration panels, each under the type label of the buttons that it edits.
 */
public class CanvasButtonConfigurationPanelRegistry
{
    public static final CanvasButtonConfigurationPanelRegistry INSTANCE = new CanvasButtonConfigurationPanelRegistry();

    private final Map<String, AbstractCanvasButtonConfigurationPanel.Factory<?>> panels = new HashMap<>();

    public void registerPanel(String typeLabel, AbstractCanvasButtonConfigurationPanel.Factory<?> factory)
    {
        panels.put(typeLabel, factory);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AbstractCanvasButtonConfigurationPanel<?> createPanel(String typeLabel, ICanvasButtonConfiguration config,
        ButtonSetupPanel parent)
    {
        return ((AbstractCanvasButtonConfigurationPanel.Factory)panels.get(typeLabel)).create(config, parent);
    }
}
