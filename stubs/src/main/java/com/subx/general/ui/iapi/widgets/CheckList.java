// Stand-in for the host application.
package com.subx.general.ui.iapi.widgets;

import com.subx.general.ui.iapi.actions.ValueAction;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CheckList
{
    /**
     * A check box per option shown. Ticking one adds it to the action's value and clearing one
     * removes it, so options hidden by a filter stay selected.
     */
    public abstract static class FilterableCheckList<T> extends JPanel implements ValueAction.Bound
    {
        private final ValueAction<Collection<T>> action;
        private List<T> options = List.of();

        public FilterableCheckList(ValueAction<Collection<T>> action, boolean multiple, boolean sorted)
        {
            super(new GridLayout(0, 1));
            this.action = action;
        }

        protected abstract String getValueString(T value);

        public void setValueOptions(List<T> options)
        {
            this.options = options;
            update();
        }

        public void update()
        {
            removeAll();
            for (T option : options) {
                JCheckBox box = new JCheckBox(getValueString(option), action.getValue().contains(option));
                box.addActionListener(e -> {
                    Collection<T> value = new ArrayList<>(action.getValue());
                    if (box.isSelected())
                        value.add(option);
                    else
                        value.remove(option);
                    action.setValue(value);
                });
                add(box);
            }
            revalidate();
        }
    }
}
