// Stand-in for the host application.
package com.sytalin.scripting.buttons.core.internal;

import com.sytalin.engine.api.QDocument;
import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;
import com.sytalin.scripting.buttons.core.api.QCanvasButton;
import com.subx.general.core.api.change.ValueChange;
import com.subx.general.core.api.xml.InvalidTagException;
import com.subx.general.core.api.xml.XMLTag;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A button whose perform and enable scripts are generated from its settings.
 */
public abstract class GeneratedScriptButtonConfiguration implements ICanvasButtonConfiguration, Cloneable
{
    public record Action(String performScript, String enableScript) {}

    private static final XMLTag LABEL_TEXT_TAG = new XMLTag("labelText");

    protected String labelTextVal;
    private List<Object> listeners = new ArrayList<>();
    private QCanvasButton button;
    private Action action;

    protected GeneratedScriptButtonConfiguration()
    {
        resetToDefaultValues();
        createListeners();
    }

    public abstract void resetToDefaultValues();

    protected void createListeners() {}

    protected abstract String generatePerformBody();

    protected abstract String generateEnableBody();

    protected String block(String name, String body) { return name + " {\n    " + body + "\n}"; }

    /**
     * Built once, and kept until clearCachedAction.
     */
    public Action getAction()
    {
        if (action == null)
            action = new Action(generatePerformBody(), generateEnableBody());
        return action;
    }

    public void clearCachedAction() { action = null; }

    public String getLabelText() { return labelTextVal; }

    public void setLabelText(String labelText) { ValueChange.post(labelTextVal, labelText, t -> labelTextVal = t); }

    public boolean isValid() { return true; }

    public void addListener(Object listener) { listeners.add(listener); }

    protected <L> void notify(Class<L> type, Consumer<L> call)
    {
        listeners.stream().filter(type::isInstance).map(type::cast).forEach(call);
    }

    public void activate(QCanvasButton button) { this.button = button; }

    public void deactivate() { button = null; }

    public boolean isActive() { return button != null; }

    public QDocument getDocument() { return button == null ? null : button.getDocument(); }

    @Override
    public GeneratedScriptButtonConfiguration clone()
    {
        try {
            GeneratedScriptButtonConfiguration clone = (GeneratedScriptButtonConfiguration)super.clone();
            clone.listeners = new ArrayList<>();
            clone.button = null;
            clone.createListeners();
            return clone;
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<XMLTag> getXMLTags() { return new ArrayList<>(List.of(LABEL_TEXT_TAG)); }

    public Object getXMLTagValue(XMLTag tag) throws InvalidTagException
    {
        if (tag != LABEL_TEXT_TAG)
            throw new InvalidTagException(tag.getName());
        return labelTextVal;
    }

    public void setXMLTagValue(XMLTag tag, Object value) throws InvalidTagException
    {
        if (tag != LABEL_TEXT_TAG)
            throw new InvalidTagException(tag.getName());
        labelTextVal = (String)value;
    }
}
