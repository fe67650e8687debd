// Stand-in for the host application.
package com.subx.general.ui.iapi.widgets;

import com.subx.general.ui.iapi.actions.ValueAction;

import javax.swing.JCheckBox;

public class CheckBox extends JCheckBox implements ValueAction.Bound
{
    private final ValueAction<Boolean> action;

    public CheckBox(ValueAction<Boolean> action)
    {
        super(action.getLabel());
        this.action = action;
        addActionListener(e -> action.setValue(isSelected()));
    }

    public void update() { setSelected(action.getValue()); }
}
