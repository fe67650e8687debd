// Stand-in for the host application.
package com.sytalin.scripting.buttons.core.api;

import com.subx.general.core.api.property.XProperty;
import com.subx.general.core.api.xml.InvalidTagException;
import com.subx.general.core.api.xml.XMLTag;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public interface ICanvasButtonConfiguration
{
    XProperty<ICanvasButtonConfiguration, String> labelText =
        XProperty.cFactory.create(ICanvasButtonConfiguration.class, "labelText", String.class);

    Registry REGISTRY = new Registry();

    String getLabelText();

    void setLabelText(String labelText);

    boolean isValid();

    List<XMLTag> getXMLTags();

    Object getXMLTagValue(XMLTag tag) throws InvalidTagException;

    void setXMLTagValue(XMLTag tag, Object value) throws InvalidTagException;

    interface Factory<T extends ICanvasButtonConfiguration>
    {
        T create();

        String getTypeLabel();

        String getTypeCategory();
    }

    /**
     * The button categories and types, each listed by its order number.
     */
    class Registry
    {
        private final Map<String, Integer> categories = new LinkedHashMap<>();
        private final Map<Factory<?>, Integer> factories = new LinkedHashMap<>();

        public void registerCategory(String category, int order) { categories.put(category, order); }

        public void register(Factory<?> factory, int order) { factories.put(factory, order); }

        public List<String> getCategories() { return sorted(categories); }

        public List<Factory<?>> getFactories(String category)
        {
            return sorted(factories).stream().filter(f -> f.getTypeCategory().equals(category))
                .collect(Collectors.toList());
        }

        private static <K> List<K> sorted(Map<K, Integer> orders)
        {
            return orders.entrySet().stream().sorted(Map.Entry.comparingByValue()).map(Map.Entry::getKey)
                .collect(Collectors.toList());
        }
    }
}
