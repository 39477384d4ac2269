/*
 * Sends the old and new password through UserManager.modifyPwd and reacts on the attached view. On
 * completion it shows a toast, saves the new password only if remembering is on, and closes the
 * view; on a BizErrorException it also toasts that error's message. attachView must run before
 * changePassword, since both callbacks read the view field.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o;

import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.dravanex.runcobo.R;

import app.core.lib.user.manager.UserManager;
import app.library.base.domain.util.sp.SpHelper;
import app.core.feature.user.view.contract.IChangePasswordView;
import common.support.core.widget.toast.ToastUtils;

public class ChangePasswordPresenter implements BasePresenter<IChangePasswordView> {
    IChangePasswordView view;
    UserManager model = new UserManager();

    @Override
    public void attachView(IChangePasswordView iModifyPwdView) {
        this.view = iModifyPwdView;
    }
    /**
     * 修改密码
     */
    public void changePassword(String oldPwd, final String newPassword){
        model.modifyPwd(oldPwd, newPassword).subscribe(new BaseSubscriber<Boolean>(view){
            @Override
            public void onComplete() {
                ToastUtils.show(view.getContext(),view.getContext().getString(R.string.change_data));
                // The saved password is rewritten only when remembering is on, so the stored copy
                // matches the new password; otherwise nothing is written.
                boolean isRememberPwd = SpHelper.getBoolean("KEY_REMIND_PSD", false, 0L);
                if(isRememberPwd){
                    SpHelper.putString("KEY_ACCOUNT_PSD", newPassword, 0L, 1);
                }
                view.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // super.onError runs first, and only business errors get their message shown in a
                // toast here.
                if(e instanceof BizErrorException){
                    ToastUtils.show(view.getContext(), e.getMessage());
                }
            }
        });
    }
}
