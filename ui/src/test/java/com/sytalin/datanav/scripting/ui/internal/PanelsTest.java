/*
 * Drives the plug-in's two update-button configuration panels through ButtonSetupPanel, which
 * holds the panel registered for a button type as its first component, with an OK button below it.
 * JUnit creates a new Plugin and QDocument for each test, and start runs before each one, so the
 * panels and the credentials label are registered before any setup panel is built. The helpers add
 * import matrices to the document, and read or click the target check boxes of the update-selected
 * panel. Every test that builds that panel first opens the document's frame through
 * QApplicationUI.
 */
package com.sytalin.datanav.scripting.ui.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.aggregation.core.api.XAggregatedDataSourceManager;
import com.sytalin.aggregation.core.api.matrix.QAggregationMatrix;
import com.sytalin.datanav.scripting.core.UpdateAllButtonConfiguration;
import com.sytalin.datanav.scripting.core.UpdateSelectedButtonConfiguration;
import com.sytalin.datanav.scripting.core.iapi.QUpdateButtonConfiguration;
import com.sytalin.engine.api.QDocument;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.scripting.buttons.ui.internal.ButtonSetupPanel;
import com.sytalin.ui.api.QApplicationUI;
import com.subx.general.ui.iapi.property.XPropertyLabelRegistry;
import com.subx.general.ui.iapi.swing.SearchBox;
import com.subx.general.ui.iapi.widgets.CheckBox;
import com.subx.general.ui.iapi.widgets.ExplanationWidget;
import com.subx.general.ui.iapi.widgets.TextField;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PanelsTest {

	private final Plugin plugin = new Plugin();
	private final QDocument document = new QDocument();

	@BeforeEach
	void start() throws Exception {
		plugin.start();
	}

	/**
	 * Adds a named matrix and gives its import side one data source with this URL, made by the
	 * model's data source manager.
	 */
	private QMatrix importMatrix(String name, String url) {
		QMatrix matrix = document.getModel().addMatrix(name);
		matrix.getInterface(QAggregationMatrix.class).getDataSources()
				.add(XAggregatedDataSourceManager.cFactory.getManager(document.getModel()).addDataSource(name, url));
		return matrix;
	}

	/**
	 * Returns the first direct child whose class is exactly type, so subclasses and nested
	 * components are not found. get throws NoSuchElementException when nothing matches.
	 */
	private static <T> T find(Container container, Class<T> type) {
		return Arrays.stream(container.getComponents()).filter(c -> c.getClass() == type).map(type::cast).findFirst().get();
	}

	/**
	 * Lists the target check boxes in panel order as their texts, with "+" after ticked ones, e.g.
	 * [Sales+, presales]. Every child is cast to JCheckBox.
	 */
	private static List<String> shown(UpdateSelectedButtonConfigurationPanel panel) {
		return Arrays.stream(panel.targetSelector.getComponents()).map(c -> ((JCheckBox) c).getText() + (((JCheckBox) c).isSelected() ? "+" : ""))
				.collect(Collectors.toList());
	}

	/**
	 * doClick toggles the box and fires its listeners, so ticking the same name twice unticks it.
	 */
	private static void tick(UpdateSelectedButtonConfigurationPanel panel, String name) {
		for (Component c : panel.targetSelector.getComponents())
			if (((JCheckBox) c).getText().equals(name))
				((JCheckBox) c).doClick();
	}

	@Test
	void startRegistersTheLabelAndPanelsAndStopUnregistersTheLabel() throws Exception {
		assertEquals("Use embedded credentials", XPropertyLabelRegistry.cInstance.getLabelFor(QUpdateButtonConfiguration.useEmbeddedCredentials));
		assertInstanceOf(UpdateAllButtonConfigurationPanel.class,
				new ButtonSetupPanel(document, UpdateAllButtonConfiguration.FACTORY).getComponent(0));
		// The frame is opened before the update-selected panel is built, as in the other tests of
		// that panel.
		QApplicationUI.getInstance().getUIForDocument(document, true);
		assertInstanceOf(UpdateSelectedButtonConfigurationPanel.class,
				new ButtonSetupPanel(document, UpdateSelectedButtonConfiguration.FACTORY).getComponent(0));

		// After stop, only the removal of the label is checked.
		plugin.stop();
		assertNull(XPropertyLabelRegistry.cInstance.getLabelFor(QUpdateButtonConfiguration.useEmbeddedCredentials));
	}

	@Test
	void updateAllPanelWritesTheCredentialsFlagAndLabel() {
		ButtonSetupPanel setup = new ButtonSetupPanel(document, UpdateAllButtonConfiguration.FACTORY);
		UpdateAllButtonConfigurationPanel panel = (UpdateAllButtonConfigurationPanel) setup.getComponent(0);
		UpdateAllButtonConfiguration config = (UpdateAllButtonConfiguration) setup.getConfiguration();
		CheckBox box = find(panel, CheckBox.class);
		TextField<?> field = find(panel, TextField.class);
		assertEquals("Use embedded credentials", box.getText());
		assertTrue(box.isSelected());
		assertTrue(find(panel, ExplanationWidget.class).getToolTipText().contains("credentials"));
		assertEquals(config.getLabelText(), field.getText());

		// The click and the typing must reach the configuration straight away, without OK being
		// pressed.
		box.doClick();
		field.setText("Refresh");

		assertFalse(config.isUseEmbeddedCredentials());
		assertEquals("Refresh", config.getLabelText());
		assertTrue(setup.getOkButton().isEnabled());
	}

	@Test
	void updateSelectedPanelListsUpdatableImportMatricesAndTicksTargets() {
		importMatrix("Sales", "file:/sales.csv");
		document.getModel().addMatrix("Plain");
		// The URL is a single space, so Blank, like the source-less Plain, is expected to be left
		// out of the list.
		importMatrix("Blank", " ");
		QMatrix costs = importMatrix("Costs", "file:/costs.csv");
		QApplicationUI.getInstance().getUIForDocument(document, true);
		ButtonSetupPanel setup = new ButtonSetupPanel(document, UpdateSelectedButtonConfiguration.FACTORY);
		UpdateSelectedButtonConfigurationPanel panel = (UpdateSelectedButtonConfigurationPanel) setup.getComponent(0);
		UpdateSelectedButtonConfiguration config = (UpdateSelectedButtonConfiguration) setup.getConfiguration();
		// Only Sales and Costs are listed, in model order. With no target ticked, OK is disabled.
		assertEquals(List.of("Sales", "Costs"), shown(panel));
		assertFalse(setup.getOkButton().isEnabled());

		tick(panel, "Costs");
		assertEquals(List.of(costs), config.getTargets());
		assertTrue(setup.getOkButton().isEnabled());
	}

	@Test
	void searchIgnoresCaseOnlyWhenLowerCaseAndKeepsHiddenChoices() {
		importMatrix("Sales", "file:/sales.csv");
		importMatrix("presales", "file:/presales.csv");
		importMatrix("Costs", "file:/costs.csv");
		QApplicationUI.getInstance().getUIForDocument(document, true);
		ButtonSetupPanel setup = new ButtonSetupPanel(document, UpdateSelectedButtonConfiguration.FACTORY);
		UpdateSelectedButtonConfigurationPanel panel = (UpdateSelectedButtonConfigurationPanel) setup.getComponent(0);
		SearchBox search = find(panel, SearchBox.class);
		tick(panel, "Costs");

		// "sa" has no upper-case letter, so matching ignores case and finds "presales" as well as
		// "Sales".
		search.setText("sa");
		assertEquals(List.of("Sales", "presales"), shown(panel));
		tick(panel, "Sales");
		// "Sa" has an upper-case letter, so matching keeps case and drops "presales". Sales keeps
		// the tick it got while filtered.
		search.setText("Sa");
		assertEquals(List.of("Sales+"), shown(panel));
		// An empty search shows every choice again in model order, and Costs is still ticked
		// although both searches hid it.
		search.setText("");
		assertEquals(List.of("Sales+", "presales", "Costs+"), shown(panel));
	}
}
