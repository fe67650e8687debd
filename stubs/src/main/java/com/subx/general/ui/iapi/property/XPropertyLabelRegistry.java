// Stand-in for the host application.
package com.subx.general.ui.iapi.property;

import com.subx.general.core.api.property.XProperty;

import java.util.HashMap;
import java.util.Map;

public class XPropertyLabelRegistry
{
    public static final XPropertyLabelRegistry cInstance = new XPropertyLabelRegistry();

    private final Map<XProperty<?, ?>, String> labels = new HashMap<>();

    public void register(XProperty<?, ?> property, String label, String header, boolean editable, int order)
    {
        labels.put(property, label);
    }

    public void unregister(XProperty<?, ?> property) { labels.remove(property); }

    public String getLabelFor(XProperty<?, ?> property) { return labels.get(property); }
}
