/*
 * Button configuration whose generated script updates every import matrix in the model. It is
 * enabled when at least one matrix can be updated. It adds no state of its own to the shared
 * update-button base.
 */
package com.sytalin.datanav.scripting.core;

import com.sytalin.datanav.scripting.core.iapi.QUpdateAllButtonConfiguration;
import com.subx.general.core.iapi.factory.GenericFactory;

public class UpdateAllButtonConfiguration extends UpdateButtonConfiguration
                                          implements QUpdateAllButtonConfiguration
{
    public static final QUpdateAllButtonConfiguration.Factory FACTORY = new FactoryImpl();

    private static class FactoryImpl extends GenericFactory<QUpdateAllButtonConfiguration>
                                                                                          implements
                                                                                          QUpdateAllButtonConfiguration.Factory
    {
        public FactoryImpl()
        {
            super("com.sytalin.datanav.scripting.core.UpdateAllButtonConfiguration",
                UpdateAllButtonConfiguration.class);
        }
    }

    public void resetToDefaultValues()
    {
        // The default label is the factory's type label.
        labelTextVal = FACTORY.getTypeLabel();
    }

    protected String generateImportStatement()
    {
        // The parent's generatePerformBody may wrap this in a performWithEmbeddedCredentials
        // block.
        return "updateAllDataImportMatrices()";
    }

    protected String generateEnableBody()
    {
        // Script expression that is true as soon as any matrix in matrices reports
        // canUpdateDataImport.
        return "matrices.any {it.canUpdateDataImport()}";
    }
    
    @Override
    public UpdateAllButtonConfiguration clone()
    {
        // The parent clone is enough because this class adds no fields.
        return (UpdateAllButtonConfiguration)super.clone();
    }
}
