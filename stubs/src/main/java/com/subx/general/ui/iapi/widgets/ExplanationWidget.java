// Stand-in for the host application.
package com.subx.general.ui.iapi.widgets;

import java.util.function.Supplier;

import javax.swing.JLabel;

/**
 * A small mark whose tool tip explains the control beside it.
 */
public class ExplanationWidget extends JLabel
{
    public ExplanationWidget(Supplier<String> explanation)
    {
        super("(?)");
        setToolTipText(explanation.get());
    }
}
