/*
 * Button configuration that updates a chosen list of matrices. While the button is active it
 * listens to the model: renaming a target clears the cached script, and removing a target drops it
 * from the list. The script is built by quoting each target's name. The list is stored under an
 * XML tag, and each clone gets its own copy of it.
 */
package com.sytalin.datanav.scripting.core;

import com.sytalin.datanav.scripting.core.iapi.QUpdateSelectedButtonConfiguration;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.engine.api.QModel;
import com.sytalin.engine.iapi.NameQuoter;
import com.sytalin.engine.internal.matrix.Matrix;
import com.sytalin.scripting.buttons.core.api.QCanvasButton;
import com.subx.general.core.api.change.ValueChange;
import com.subx.general.core.api.property.IHasName;
import com.subx.general.core.api.xml.InvalidTagException;
import com.subx.general.core.api.xml.XMLTag;
import com.subx.general.core.iapi.change.ChangeUtilities;
import com.subx.general.core.iapi.change.ListenerChange;
import com.subx.general.core.iapi.factory.GenericFactory;
import com.subx.general.core.iapi.util.ObjectUtilities;
import com.subx.general.core.iapi.xml.XMLObjectArrayTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class UpdateSelectedButtonConfiguration extends UpdateButtonConfiguration
                                               implements QUpdateSelectedButtonConfiguration
{
    public static final QUpdateSelectedButtonConfiguration.Factory FACTORY =
        new FactoryImpl();

    private static class FactoryImpl
                                     extends GenericFactory<QUpdateSelectedButtonConfiguration>
                                     implements QUpdateSelectedButtonConfiguration.Factory
    {
        public FactoryImpl()
        {
            super("com.sytalin.datanav.scripting.core.UpdateImportButtonConfiguration",
                UpdateSelectedButtonConfiguration.class);
        }
    }

    private QModel.Listener modelListener;
    /**
     * Stays null until resetToDefaultValues or XML loading assigns it. The script builders and
     * isValid both read it without a null check.
     */
    private List<QMatrix> targets;

    public void resetToDefaultValues()
    {
        // A fresh empty list makes isValid false until targets are set.
        targets = new ArrayList<>();
        labelTextVal = Messages.getString("UpdateSelectedButtonConfiguration_DefaultButtonLabel");
    }

    protected void createListeners()
    {
        modelListener = new QModel.ListenerAdapter() {
            public void matrixNameChanged(QModel sender, QMatrix matrix, String oldName,
                String newName)
            {
                // A rename matters because the generated script embeds target names.
                if (targets.contains(matrix))
                    clearCachedAction();
            }

            public void matrixDidRemove(QModel sender, QMatrix matrix)
            {
                if (targets.contains(matrix)) {
                    // The removal goes through ChangeUtilities instead of calling targets.remove
                    // directly.
                    ChangeUtilities.remove(targets, matrix);
                    clearCachedAction();
                }
            }
        };
    }

    @Override
    public void activate(QCanvasButton button)
    {
        super.activate(button);
        // The listener is added only after the base activation.
        ListenerChange.post(getDocument().getModel(), modelListener, true);
    }

    @Override
    public void deactivate()
    {
        // Guards against a document or model that is already gone during teardown.
        if (getDocument() != null && getDocument().getModel() != null)
            ListenerChange.post(getDocument().getModel(), modelListener, false);

        super.deactivate();
    }

    public List<QMatrix> getTargets()
    {
        return targets;
    }

    public void setTargets(Collection<QMatrix> targets)
    {
        // While active, the listener is removed and then re-added around the swap of the list.
        if (isActive())
            ListenerChange.post(getDocument().getModel(), modelListener, false);
        // The caller's collection is copied, so later changes to it do not affect the button.
        List<QMatrix> newTargets = new ArrayList<>(targets);
        ValueChange.post(this.targets, newTargets, t -> this.targets = t);
        if (isActive())
            ListenerChange.post(getDocument().getModel(), modelListener, true);
        clearCachedAction();
    }

    protected String targetsForScript()
    {
        // Each name is quoted by NameQuoter and wrapped in bars. For two targets, with quoted
        // names q1 and q2, the result is "|q1|, |q2|". An empty list gives "".
        return targets.stream().map(IHasName.Single::getName).map(n -> "|" + NameQuoter.quotedName(n) + "|")
                .collect(Collectors.joining(", "));
    }

    protected String generateImportStatement()
    {
        // For example, "updateSelectedImportMatrices(|q1|, |q2|)".
        return "updateSelectedImportMatrices(" + targetsForScript() + ")";
    }

    protected String generateEnableBody()
    {
        // Enabled only when every listed target can update, for example "[|q1|, |q2|].every
        // {it.canUpdateDataImport()}".
        return "[" + targetsForScript() + "].every {it.canUpdateDataImport()}";
    }
    
    public boolean isValid()
    {
        return !targets.isEmpty();
    }

    @Override
    public UpdateSelectedButtonConfiguration clone()
    {
        UpdateSelectedButtonConfiguration clone =
            (UpdateSelectedButtonConfiguration)super.clone();
        // The list is copied so the clone and the original do not share or mutate one list.
        clone.targets = new ArrayList<>(targets);
        return clone;
    }

    /**
     * Each target is stored as an engine Matrix object under the element name "matrix".
     */
    private static final XMLTag TARGETS_TAG = XMLObjectArrayTag.createObjectArrayTag("targets",
        Matrix.class, "matrix", true);

    @Override
    public List<XMLTag> getXMLTags()
    {
        List<XMLTag> tags = super.getXMLTags();
        tags.add(TARGETS_TAG);

        return tags;
    }

    @Override
    public Object getXMLTagValue(XMLTag tag) throws InvalidTagException
    {
        if (tag == TARGETS_TAG)
            return targets;

        return super.getXMLTagValue(tag);
    }

    @Override
    public void setXMLTagValue(XMLTag tag, Object value) throws InvalidTagException
    {
        if (tag == TARGETS_TAG)
            targets = ObjectUtilities.cast(value);
        else
            super.setXMLTagValue(tag, value);
    }
}
