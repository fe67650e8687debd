/*
 * Shared base for the update buttons. It holds a flag that decides whether the generated import
 * statement is wrapped in a performWithEmbeddedCredentials block, and stores that flag as an XML
 * boolean tag. Subclasses supply only generateImportStatement; generatePerformBody combines it
 * with the flag.
 */
package com.sytalin.datanav.scripting.core;

import com.sytalin.datanav.scripting.core.iapi.QUpdateButtonConfiguration;
import com.sytalin.scripting.buttons.core.internal.GeneratedScriptButtonConfiguration;
import com.subx.general.core.api.property.IPropertyObject;
import com.subx.general.core.api.xml.InvalidTagException;
import com.subx.general.core.api.xml.XMLTag;
import com.subx.general.core.iapi.change.BooleanValueChange;
import com.subx.general.core.iapi.xml.XMLBooleanTag;

import java.util.List;

public abstract class UpdateButtonConfiguration extends GeneratedScriptButtonConfiguration
                                                implements QUpdateButtonConfiguration
{
    /**
     * Defaults to true, so new buttons wrap their import in the credentials block.
     */
    private boolean performWithEmbeddedCredentials = true;

    public boolean isUseEmbeddedCredentials()
    {
        return performWithEmbeddedCredentials;
    }

    public void setUseEmbeddedCredentials(boolean flag)
    {
        boolean oldValue = performWithEmbeddedCredentials;
        // The field is written through a posted change rather than directly. Listeners are then
        // told of the change, and the cached action is cleared so a script built with the old flag
        // is not reused.
        BooleanValueChange.post(oldValue, flag, v -> performWithEmbeddedCredentials = v);
        notify(IPropertyObject.Mutable.Listener.class, l -> l.propertyDidChange(this,
            QUpdateButtonConfiguration.useEmbeddedCredentials, oldValue, flag));
        clearCachedAction();
    }

    protected String generatePerformBody()
    {
        // For example, with the flag on and the statement updateAllDataImportMatrices(), the body
        // becomes block("performWithEmbeddedCredentials", "updateAllDataImportMatrices()"). With
        // the flag off, it is the bare statement.
        return performWithEmbeddedCredentials
                ? block("performWithEmbeddedCredentials", generateImportStatement())
                : generateImportStatement();
    }

    protected abstract String generateImportStatement();

    @Override
    public UpdateButtonConfiguration clone()
    {
        return (UpdateButtonConfiguration)super.clone();
    }

    private static final XMLTag USE_EMBEDDED_CREDENTIALS_TAG =
        new XMLBooleanTag("useEmbeddedCredentials", true);

    @Override
    public List<XMLTag> getXMLTags()
    {
        List<XMLTag> tags = super.getXMLTags();
        // Appends to the list from super, so super must return a mutable list.
        tags.add(USE_EMBEDDED_CREDENTIALS_TAG);

        return tags;
    }

    @Override
    public Object getXMLTagValue(XMLTag tag) throws InvalidTagException
    {
        // Identity comparison works because the tag is one shared static instance.
        if (tag == USE_EMBEDDED_CREDENTIALS_TAG)
            return performWithEmbeddedCredentials;

        return super.getXMLTagValue(tag);
    }

    @Override
    public void setXMLTagValue(XMLTag tag, Object value) throws InvalidTagException
    {
        // Loading assigns the field directly, with no posted change, notification or cache
        // clearing, unlike the setter. The value must be a non-null Boolean.
        if (tag == USE_EMBEDDED_CREDENTIALS_TAG)
            performWithEmbeddedCredentials = (Boolean)value;
        else
            super.setXMLTagValue(tag, value);
    }
}
