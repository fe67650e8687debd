// Stand-in for the host application.
package com.sytalin.scripting.buttons.core.internal;

import com.sytalin.engine.api.QModel;
import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;
import com.subx.general.core.api.property.IHasName;
import com.subx.general.core.api.xml.XMLTag;
import com.subx.general.core.iapi.xml.XMLBooleanTag;
import com.subx.general.core.iapi.xml.XMLObjectArrayTag;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Saves a configuration's XML tags as text, and loads such text into a new configuration.
 */
public class ButtonConfigurationXML
{
    public static String save(ICanvasButtonConfiguration config) throws Exception
    {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = (Element)doc.appendChild(doc.createElement("button"));
        for (XMLTag tag : config.getXMLTags()) {
            Element element = (Element)root.appendChild(doc.createElement(tag.getName()));
            Object value = config.getXMLTagValue(tag);
            if (tag instanceof XMLObjectArrayTag array)
                for (Object object : (Collection<?>)value)
                    element.appendChild(doc.createElement(array.getElementName()))
                        .setTextContent(((IHasName.Single)object).getName());
            else
                element.setTextContent(String.valueOf(value));
        }
        StringWriter out = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    /**
     * Objects are found by name among the model's matrices.
     */
    public static <T extends ICanvasButtonConfiguration> T load(String xml, ICanvasButtonConfiguration.Factory<T> factory,
        QModel model) throws Exception
    {
        T config = factory.create();
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        for (XMLTag tag : config.getXMLTags()) {
            NodeList found = root.getElementsByTagName(tag.getName());
            if (found.getLength() == 0)
                continue;
            Element element = (Element)found.item(0);
            if (tag instanceof XMLObjectArrayTag array) {
                List<Object> objects = new ArrayList<>();
                NodeList items = element.getElementsByTagName(array.getElementName());
                for (int i = 0; i < items.getLength(); i++) {
                    String name = items.item(i).getTextContent();
                    model.getMatrices().stream()
                        .filter(m -> array.getElementClass().isInstance(m) && m.getName().equals(name))
                        .findFirst().ifPresent(objects::add);
                }
                config.setXMLTagValue(tag, objects);
            }
            else if (tag instanceof XMLBooleanTag)
                config.setXMLTagValue(tag, Boolean.valueOf(element.getTextContent()));
            else
                config.setXMLTagValue(tag, element.getTextContent());
        }
        return config;
    }
}
