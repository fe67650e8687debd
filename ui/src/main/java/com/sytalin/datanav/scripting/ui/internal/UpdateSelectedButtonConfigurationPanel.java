/*
 * Panel for choosing which matrices an update-selected button targets, plus the same credentials
 * and label-text controls as the update-all panel. When the panel is built, it collects the
 * updatable import matrices from the document's views and offers them in a filterable check list.
 * Check-list changes are written to the config's targets and then reported to the parent panel.
 * Because the panel is its own SearchBox client, typing in the search box calls update(String),
 * which narrows the options by matrix name.
 */
package com.sytalin.datanav.scripting.ui.internal;

import com.sytalin.aggregation.core.api.matrix.QAggregationMatrix;
import com.sytalin.core.api.grid.QProjection;
import com.sytalin.core.api.view.QModelingMatrixView;
import com.sytalin.core.api.view.QProjectedView;
import com.sytalin.datanav.scripting.core.iapi.QUpdateButtonConfiguration;
import com.sytalin.datanav.scripting.core.iapi.QUpdateSelectedButtonConfiguration;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.scripting.buttons.core.api.ICanvasButtonConfiguration;
import com.sytalin.scripting.buttons.ui.internal.ButtonSetupPanel;
import com.sytalin.scripting.ui.buttons.iapi.AbstractCanvasButtonConfigurationPanel;
import com.sytalin.ui.api.QApplicationUI;
import com.sytalin.ui.iapi.QInternalModelDocumentFrame;
import com.subx.general.core.api.adaptable.AdaptableUtilities;
import com.subx.general.core.iapi.collection.CollectionUtilities;
import com.subx.general.ui.iapi.MigLayoutConstants;
import com.subx.general.ui.iapi.actions.ValueAction;
import com.subx.general.ui.iapi.property.XPropertyLabelRegistry;
import com.subx.general.ui.iapi.swing.SearchBox;
import com.subx.general.ui.iapi.widgets.CheckBox;
import com.subx.general.ui.iapi.widgets.CheckList;
import com.subx.general.ui.iapi.widgets.ExplanationWidget;
import com.subx.general.ui.iapi.widgets.TextField;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;

import net.miginfocom.layout.CC;
import net.miginfocom.swing.MigLayout;

public class UpdateSelectedButtonConfigurationPanel extends AbstractCanvasButtonConfigurationPanel<QUpdateSelectedButtonConfiguration> implements SearchBox.SearchBoxClient {

  public static final Factory<QUpdateSelectedButtonConfiguration> FACTORY = new Factory<>(UpdateSelectedButtonConfigurationPanel::new);

	/**
	 * Its option list is replaced on every search, while the checked targets stay in the config.
	 */
	protected CheckList.FilterableCheckList<QMatrix> targetSelector;
	/**
	 * Captured once in buildPanel, and every search filters this list. A matrix that becomes
	 * updatable later only appears after the panel is rebuilt.
	 */
	protected List<QMatrix> allImportMatrices;
	
	public UpdateSelectedButtonConfigurationPanel(QUpdateSelectedButtonConfiguration configuration, ButtonSetupPanel parent) {
		super(configuration, parent);
		buildPanel();
	}
	
	/**
	 * Uses config and parentPanel, so it runs from the constructor only after super(...).
	 */
	public void buildPanel() {
	  setLayout(new MigLayout(MigLayoutConstants.extendZeroInsetConstraints("wrap")));
	  // The setter stores the targets and then calls parentPanel.update(), so the parent panel
	  // reacts to each change in the selection.
	  ValueAction<Collection<QMatrix>> selectionAction = new ValueAction<>(config::getTargets, t -> {
	    config.setTargets(t);
	    parentPanel.update();
	  });
    targetSelector = new CheckList.FilterableCheckList<QMatrix>(selectionAction, true, false) {
      @Override
      protected String getValueString(QMatrix matrix) {
        return matrix.getName();
      }
    };
    // One assignment both keeps the full list and shows it as the initial set of options.
    targetSelector.setValueOptions(allImportMatrices = getImportMatricesInModel());
    add(new JLabel(Messages.getString("UpdateSelectedButtonConfigurationPanel_MatrixSelectorLabel")));
    add(new SearchBox(this, Messages.getString("UpdateSelectedButtonConfigurationPanel_MatrixSelectorFilterPrompt")), new CC().growX().pushX());
    // grow().push() gives the list the spare space, and wrap ends its row.
    add(targetSelector, new CC().grow().push().wrap());
    
    add(new CheckBox(new ValueAction<>(
        XPropertyLabelRegistry.cInstance.getLabelFor(QUpdateButtonConfiguration.useEmbeddedCredentials),
        config::isUseEmbeddedCredentials, config::setUseEmbeddedCredentials)
    ), new CC().split(2));
    
    // Reuses the explanation message key of the update-all panel.
    add(new ExplanationWidget(() -> Messages.getString("UpdateAllButtonConfigurationPanel_UseEmbeddedCredentialsExplanation")));
    
    JLabel label = new JLabel(XPropertyLabelRegistry.cInstance.getLabelFor(ICanvasButtonConfiguration.labelText) + ":");
    add(label, new CC().split(2));

    ValueAction<String> textFieldAction = new ValueAction<>(config::getLabelText, config::setLabelText);
    TextField<String> textField = new TextField<>(textFieldAction);
    add(textField, new CC().growX());
    
	  update();
	}

	@Override
	public void update(String searchText) {
		if (searchText == null || searchText.isEmpty()) {
		  targetSelector.setValueOptions(allImportMatrices);
			return;
		}
    boolean matchCase = searchText.matches(".*[A-Z].*");
    List<QMatrix> filteredMatrices = allImportMatrices.stream().filter((m) -> (matchCase ? m.getName() : m.getName().toLowerCase()).contains(searchText)).collect(Collectors.toList());
	  targetSelector.setValueOptions(filteredMatrices);
	}

	/**
	 * Walks the document frame's views in model browser order and keeps the QModelingMatrixView
	 * instances. Each view is followed to its projection's matrix, and that matrix is adapted to
	 * QAggregationMatrix. Matrices without that interface, or whose canUpdate is false, are
	 * dropped. The result is the underlying matrix of each remaining aggregation, in browser
	 * order.
	 */
	protected List<QMatrix> getImportMatricesInModel() {
		QInternalModelDocumentFrame frame = (QInternalModelDocumentFrame) QApplicationUI.getInstance().getUIForDocument(parentPanel.getDocument(), false);
		return CollectionUtilities.restrict(frame.getViewsInModelBrowserOrder(),QModelingMatrixView.class)
				.map(QProjectedView::getProjection)
				.map(QProjection::getMatrix)
				.map((m) -> AdaptableUtilities.getInterface(m, QAggregationMatrix.class))
				.filter((a) -> a != null && a.canUpdate())
				.map(QAggregationMatrix::getMatrix)
				.collect(Collectors.toList());
	}
	
	
}
