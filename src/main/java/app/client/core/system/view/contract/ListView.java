/*
 * View contract that displays a list of ListItemModel entries.
 */
package app.client.core.system.view.contract;

import java.util.List;

public interface ListView extends com.torravel.foreign.base.ui.contract.BaseView {
    void showItems(List<com.torravel.foreign.system.model.ListItemModel>list);
}
