package app.client.main.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

/**
 * 添加远程家庭view
 */
public interface AddRemoteFamilyView extends BaseView {

}
