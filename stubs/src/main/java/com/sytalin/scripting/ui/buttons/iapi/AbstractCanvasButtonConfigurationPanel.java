// Stand-in for the host application.
package com.sytalin.scripting.ui.buttons.iapi;

import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;
import com.sytalin.scripting.buttons.ui.internal.ButtonSetupPanel;
import com.subx.general.ui.iapi.actions.ValueAction;
import com.subx.general.ui.iapi.property.XPropertyLabelRegistry;

import java.awt.Component;
import java.util.function.BiFunction;

import javax.swing.JPanel;

public abstract class AbstractCanvasButtonConfigurationPanel<T extends ICanvasButtonConfiguration> extends JPanel
{
    static
    {
        // The host's own label of the button's label text.
        XPropertyLabelRegistry.cInstance.register(ICanvasButtonConfiguration.labelText, "Label", "Button", true, 100);
    }

    public static class Factory<T extends ICanvasButtonConfiguration>
    {
        private final BiFunction<T, ButtonSetupPanel, AbstractCanvasButtonConfigurationPanel<T>> constructor;

        public Factory(BiFunction<T, ButtonSetupPanel, AbstractCanvasButtonConfigurationPanel<T>> constructor)
        {
            this.constructor = constructor;
        }

        public AbstractCanvasButtonConfigurationPanel<T> create(T config, ButtonSetupPanel parent)
        {
            return constructor.apply(config, parent);
        }
    }

    protected final T config;
    protected final ButtonSetupPanel parentPanel;

    protected AbstractCanvasButtonConfigurationPanel(T config, ButtonSetupPanel parentPanel)
    {
        this.config = config;
        this.parentPanel = parentPanel;
    }

    /**
     * Refreshes every bound widget from its ValueAction.
     */
    public void update()
    {
        for (Component component : getComponents())
            if (component instanceof ValueAction.Bound bound)
                bound.update();
    }
}
