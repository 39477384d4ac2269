package app.module.lib.data.contract;

import com.torravel.foreign.base.mvp.BasePresenter;

import common.library.kit.mvp.view.DataView;

/**
 * Presenter contract bound to a {@link DataView}.
 */
public interface ApiRepository extends BasePresenter<DataView> {
}
