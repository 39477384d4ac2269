/*
 * View contract that displays a list of OtherListItemModel entries.
 */
package app.client.core.system.view.contract;

import java.util.List;

public interface OtherListView extends com.torravel.foreign.base.ui.contract.BaseView {
    void showItems(List<com.torravel.foreign.system.model.OtherListItemModel> list);
}
