package app.module.lib.data.contract;

import com.torravel.foreign.base.mvp.AttachablePresenter;
import com.torravel.foreign.base.mvp.BasePresenter;

import app.module.lib.data.view.update.DataView;

/**
 * Presenter contract bound to a {@link DataView}.
 */
public interface ApiRepository extends BasePresenter, AttachablePresenter<DataView> {
}
