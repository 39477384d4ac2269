/*
 * Empty view contract that declares nothing beyond what BaseView provides.
 */
package app.client.main.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

public interface FamilyView extends BaseView {

}
