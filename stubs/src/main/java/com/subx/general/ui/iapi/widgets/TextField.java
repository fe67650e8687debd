// Stand-in for the host application.
package com.subx.general.ui.iapi.widgets;

import com.subx.general.ui.iapi.actions.ValueAction;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Writes each edit of its text to the action.
 */
public class TextField<T> extends JTextField implements ValueAction.Bound
{
    private final ValueAction<T> action;

    public TextField(ValueAction<T> action)
    {
        this.action = action;
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { changed(); }

            public void removeUpdate(DocumentEvent e) { changed(); }

            public void changedUpdate(DocumentEvent e) { changed(); }
        });
    }

    @SuppressWarnings("unchecked")
    private void changed() { action.setValue((T)getText()); }

    public void update()
    {
        String text = String.valueOf(action.getValue());
        if (!text.equals(getText()))
            setText(text);
    }
}
