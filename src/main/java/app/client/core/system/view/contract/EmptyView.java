/*
 * View contract that adds no methods beyond the base view.
 */
package app.client.core.system.view.contract;

public interface EmptyView extends com.torravel.foreign.base.ui.contract.BaseView {

}
