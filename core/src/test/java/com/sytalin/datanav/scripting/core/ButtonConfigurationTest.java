/*
 * Checks the two Data Import canvas button configurations: that starting the plug-in registers
 * them, the labels and scripts they generate, and how an active selected-imports button tracks
 * renamed and removed matrices. It also checks that XML saving and cloning keep their settings.
 * Each test gets a fresh document and model holding a matrix named "Sales" and one named "a|b".
 * The selected helper fixes the target list, in argument order, before anything reads the
 * generated script.
 */
package com.sytalin.datanav.scripting.core;

import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.datanav.scripting.core.iapi.QUpdateButtonConfiguration;
import com.sytalin.engine.api.QDocument;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.engine.api.QModel;
import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;
import com.sytalin.scripting.buttons.core.api.QCanvasButton;
import com.sytalin.scripting.buttons.core.internal.ButtonConfigurationXML;
import com.subx.general.core.api.property.IPropertyObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ButtonConfigurationTest
{
    private final QDocument document = new QDocument();
    private final QModel model = document.getModel();
    private final QMatrix sales = model.addMatrix("Sales");
    /**
     * The pipe in this name is the same character that brackets names in the generated scripts, so
     * it must come out escaped.
     */
    private final QMatrix odd = model.addMatrix("a|b");

    private UpdateSelectedButtonConfiguration selected(QMatrix... targets)
    {
        UpdateSelectedButtonConfiguration config = new UpdateSelectedButtonConfiguration();
        config.setTargets(List.of(targets));
        return config;
    }

    @Test
    void startRegistersTheCategoryAndBothButtonTypesInOrder() throws Exception
    {
        new Plugin().start();
        assertTrue(ICanvasButtonConfiguration.REGISTRY.getCategories().contains("Data Import"));
        // Order matters here: the selected-imports factory must come before the update-all one.
        assertEquals(List.of(UpdateSelectedButtonConfiguration.FACTORY, UpdateAllButtonConfiguration.FACTORY),
            ICanvasButtonConfiguration.REGISTRY.getFactories(Plugin.DATA_IMPORT_BUTTON_CATEGORY));
    }

    @Test
    void defaultLabels()
    {
        assertEquals("Update All Imports", new UpdateAllButtonConfiguration().getLabelText());
        assertEquals("Update Imports", new UpdateSelectedButtonConfiguration().getLabelText());
    }

    @Test
    void updateAllScriptsFollowTheCredentialsFlag()
    {
        UpdateAllButtonConfiguration config = new UpdateAllButtonConfiguration();
        List<Object> notices = new ArrayList<>();
        config.addListener((IPropertyObject.Mutable.Listener)(source, property, oldValue, newValue) ->
            notices.addAll(List.of(source, property, oldValue, newValue)));
        String perform = config.getAction().performScript();
        // The embedded-credentials flag starts out true, so the perform script wraps the update
        // call in a performWithEmbeddedCredentials block. The regex allows any whitespace and line
        // breaks inside the braces.
        assertTrue(perform.matches("(?s)performWithEmbeddedCredentials \\{\\s*updateAllDataImportMatrices\\(\\)\\s*}"), perform);
        assertEquals("matrices.any {it.canUpdateDataImport()}", config.getAction().enableScript());

        config.setUseEmbeddedCredentials(false);

        // Turning the flag off fires exactly one notice, from true to false, and the script loses
        // its wrapper.
        assertEquals(List.of(config, QUpdateButtonConfiguration.useEmbeddedCredentials, true, false), notices);
        assertEquals("updateAllDataImportMatrices()", config.getAction().performScript());
    }

    @Test
    void updateSelectedScriptsQuoteTheTargetsAndNeedSome()
    {
        assertFalse(new UpdateSelectedButtonConfiguration().isValid());
        UpdateSelectedButtonConfiguration config = selected(sales, odd);
        config.setUseEmbeddedCredentials(false);

        assertTrue(config.isValid());
        // Targets are written in list order between pipes, with an inner pipe escaped by a
        // backslash, so a|b becomes |a\|b|. The enable script needs every target to be updatable,
        // where the update-all one needs any matrix.
        assertEquals("updateSelectedImportMatrices(|Sales|, |a\\|b|)", config.getAction().performScript());
        assertEquals("[|Sales|, |a\\|b|].every {it.canUpdateDataImport()}", config.getAction().enableScript());
    }

    @Test
    void activeButtonFollowsRenameAndRemovalOfTargets()
    {
        UpdateSelectedButtonConfiguration config = selected(sales, odd);
        config.activate(new QCanvasButton(document));
        // Fetching the action before the changes makes the later calls show that the script
        // follows the model after it was first built.
        config.getAction();

        model.renameMatrix(sales, "Revenue");
        assertTrue(config.getAction().performScript().contains("|Revenue|"));
        model.removeMatrix(odd);
        assertEquals(List.of(sales), config.getTargets());
        assertFalse(config.getAction().performScript().contains("a\\|b"));

        // After deactivate the configuration stops following the model: a rename no longer reaches
        // the script, and a removed matrix stays in the targets.
        config.deactivate();
        model.renameMatrix(sales, "Income");
        assertTrue(config.getAction().performScript().contains("|Revenue|"));
        model.removeMatrix(sales);
        assertEquals(List.of(sales), config.getTargets());
    }

    @Test
    void bothButtonsSaveAndReload() throws Exception
    {
        UpdateAllButtonConfiguration all = new UpdateAllButtonConfiguration();
        all.setUseEmbeddedCredentials(false);
        all.setLabelText("Refresh <all>");
        UpdateAllButtonConfiguration allLoaded = (UpdateAllButtonConfiguration)ButtonConfigurationXML
            .load(ButtonConfigurationXML.save(all), UpdateAllButtonConfiguration.FACTORY, model);
        assertFalse(allLoaded.isUseEmbeddedCredentials());
        assertEquals("Refresh <all>", allLoaded.getLabelText());

        UpdateSelectedButtonConfiguration loaded = (UpdateSelectedButtonConfiguration)ButtonConfigurationXML
            .load(ButtonConfigurationXML.save(selected(odd, sales)), UpdateSelectedButtonConfiguration.FACTORY, model);
        // Targets come back resolved against the model in the order saved, and the flag keeps its
        // default of true.
        assertEquals(List.of(odd, sales), loaded.getTargets());
        assertTrue(loaded.isUseEmbeddedCredentials());
    }

    @Test
    void clonesKeepSettingsAndDoNotShareTargets()
    {
        UpdateAllButtonConfiguration all = new UpdateAllButtonConfiguration();
        all.setUseEmbeddedCredentials(false);
        assertFalse(all.clone().isUseEmbeddedCredentials());

        UpdateSelectedButtonConfiguration config = selected(sales);
        UpdateSelectedButtonConfiguration clone = config.clone();
        // Adding to the clone's target list must leave the original's untouched, so the clone
        // holds its own list.
        clone.getTargets().add(odd);
        assertEquals(List.of(sales), config.getTargets());
        assertEquals(List.of(sales, odd), clone.getTargets());
    }
}
