// Stand-in for the host application.
package com.subx.general.ui.iapi.swing;

import com.subx.general.ui.iapi.actions.ValueAction;
import com.subx.general.ui.iapi.widgets.TextField;

/**
 * Tells its client the search text as it changes.
 */
public class SearchBox extends TextField<String>
{
    public interface SearchBoxClient
    {
        void update(String searchText);
    }

    public SearchBox(SearchBoxClient client, String prompt)
    {
        super(new ValueAction<>(() -> null, client::update));
        setToolTipText(prompt);
    }

    /**
     * The text is the user's own; nothing outside refreshes it.
     */
    @Override
    public void update() {}
}
