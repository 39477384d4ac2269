/*
 * Drives account sign-up: register checks the account and opens the matching registration or
 * update-warning screen, while login sends the sign-up request. When the model carries an avatar,
 * login first processes it, uploads the resulting file and feeds the uploaded address into the
 * sign-up call; otherwise it signs up directly. Both sign-up paths store the version code, account
 * email, remember-password flag and password. finishToGuide then broadcasts completion, refreshes
 * the user and opens the sync-measure guide. attachView must run first, since every path reads the
 * attached view's context.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.base.config.AppConfig;
import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.base.view.contract.ActivityHost;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.RegisterActivity;
import com.torravel.foreign.user.view.activity.UpdateWarnActivity;
import com.torravel.health.other.image.ImageUploader;
import com.dravanex.runcobo.R;

import java.io.File;

import io.reactivex.Observable;
import kotlin.Unit;

import app.core.main.common.config.app.BuildInfo;
import app.core.common.base.util.language.LanguageUtils;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import app.core.main.user.image.ImageProcessor;
import app.core.main.user.repository.AccountRepository;
import app.core.main.user.view.contract.IRegisterView;
import common.support.core.widget.toast.ToastUtils;
import app.core.model.account.AccountStatus;
import support.broadcast.local.LocalBroadcaster;

public class RegisterPresenter implements BasePresenter<IRegisterView>{
    IRegisterView view;
    UserApi loginApi = new UserApi();

    /**
     * Only a successful check leads to navigation. The returned status is not inspected, so which
     * screen opens depends only on the version settings.
     */
    public void register(final String account, final String psd, final String sourceType, final String source, final ActivityHost view, int registerType) {
        AccountRepository.INSTANCE.checkAccount(account, null).subscribe(new ProgressSubscriber<AccountStatus>(this.view.getContext()
        ) {
            @Override
            public void onNext(AccountStatus status) {
                super.onNext(status);
                // With version checking on, an up-to-date app goes to the phone registration
                // screen with the sell option, and an outdated one goes to the update warning
                // screen with the register type. With checking off, the plain phone registration
                // screen opens.
                if (AppConfig.needsVersionCheck()) {
                    if (AppConfig.isAppUpToDate()) {
                        view.getContext().startActivity(RegisterActivity.createPhoneRegisterIntentWithSell(view.getContext(), account, psd, true, 1, sourceType, source,registerType));
                    } else {
                        view.getContext().startActivity(UpdateWarnActivity.createIntent(view.getContext(), account, psd, UpdateWarnActivity.Companion.getTypeRegister(), sourceType, source, registerType));
                    }
                } else {
                    view.getContext().startActivity(RegisterActivity.createPhoneIntentWithSell(view.getContext(), account, psd, sourceType, source,registerType));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }


        });

    }


    public void login(final UserModel userModel, final String psd,
                      final int loginType, final String thirdParty,final String facebookOpenid) {
  // Area code sent with either sign-up request.
  String  area=LanguageUtils.getAreaCode();
        if(!TextUtils.isEmpty(userModel.avatar)){
            // The avatar is prepared first; the callback then uploads it and registers
            ImageProcessor.INSTANCE.process(view.getContext(), userModel.avatar,
                    path -> onAvatarProcessed(userModel, psd, loginType, thirdParty, facebookOpenid, area, path));
        }else{
            // The final argument is true only when a partner code is set. Preferences are written
            // on completion, so a request that errors saves nothing and leaves this screen open.
            loginApi.register(userModel, psd, loginType, area, thirdParty,facebookOpenid,!AppConfig.getPartnerCode().isEmpty()).subscribe(new ProgressSubscriber<JsonObject>(view.getContext()) {
                @Override
                public void onComplete() {
                    super.onComplete();
                    SpHelper spHelper = SpHelper.INSTANCE;
                    spHelper.saveValue("key_version_code", BuildInfo.VERSION_CODE, 0L, 1);
                    spHelper.saveValue("login_account", userModel.email, 0L, 0);
                    spHelper.saveValue("KEY_REMIND_PSD", Boolean.TRUE, 0L, 0);
                    spHelper.saveValue("KEY_ACCOUNT_PSD", psd, 0L, 0);
                    finishToGuide();
                }
            });
        }
    }

    @Override
    public void attachView(IRegisterView iRegisterView) {
        this.view = iRegisterView;
    }

    /**
     * Callback for the image processor. Its path is the processed image, which replaces the avatar
     * before upload.
     */
    public Unit onAvatarProcessed(UserModel model, String password, int loginType, String thirdParty, String facebookOpenid, String area,
                                  String path) {
        setAvatarAndLogin(model, password, loginType, thirdParty, facebookOpenid, area, path);
        return null;
    }

    private Unit setAvatarAndLogin(final UserModel userModel, final String password, final int loginType, final String thirdParty, final String facebookOpenid, final String area, String path) {
        // The avatar field first holds this local path and, after upload, the uploaded address, so
        // the model is changed in place.
        userModel.avatar=path;
        loginWithAvatar(userModel, password, loginType, thirdParty, facebookOpenid, area);
        return null;
    }

    private void loginWithAvatar(final UserModel userModel, final String psd, final int loginType, final String thirdParty, final String facebookOpenid, final String area) {

        final File file = new File(userModel.avatar);
        // If the processed file is missing, no upload or sign-up request is made and nothing is
        // shown.
        if(file.exists()) {
            ImageUploader imageUploader = new ImageUploader("yolanda-oversea-user-avatar");
            imageUploader.file = file;
            imageUploader.setFilePath(userModel.avatar);
            // Upload the avatar, then register with the uploaded address
            imageUploader.upload()
                    .flatMap(avatarUrl -> loginAfterUpload(userModel, psd, loginType, area, thirdParty, facebookOpenid, avatarUrl))
                    .subscribe(new ProgressSubscriber<JsonObject>(view.getContext()) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Business errors show the server message; any other failure shows the generic
                    // bad-network text.
                    if(e instanceof BizErrorException){
                        ToastUtils.show(view.getContext(),e.getMessage());

                    }else{
                        ToastUtils.show(view.getContext(),view.getContext().getString(R.string.network_bad));

                    }
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    // Unlike the no-avatar path, preferences are saved here on the emitted
                    // response rather than on completion.
                    super.onNext(jsonObject);
                    SpHelper spHelper = SpHelper.INSTANCE;
                    spHelper.saveValue("key_version_code", BuildInfo.VERSION_CODE, 0L, 1);
                    spHelper.saveValue("login_account", userModel.email, 0L, 0);
                    spHelper.saveValue("KEY_REMIND_PSD", Boolean.TRUE, 0L, 0);
                    spHelper.saveValue("KEY_ACCOUNT_PSD", psd, 0L, 0);
                    finishToGuide();
                }
            });
        }
    }

    /**
     * Called inside flatMap, so the sign-up request starts only after the upload emits its
     * address, and an upload error skips sign-up.
     */
    private Observable loginAfterUpload(final UserModel userModel, final String password, final int loginType, final String area, final String thirdParty, final String facebookOpenid, String avatarUrl) throws Exception {
        userModel.avatar = avatarUrl;
        return loginApi.register(userModel, password, loginType, area, thirdParty,facebookOpenid,!AppConfig.getPartnerCode().isEmpty());
    }

    private void finishToGuide() {

        // Tells local listeners the question flow is finished before the user data is refreshed
        // and the guide opens.
        LocalBroadcaster.getInstance(view.getContext()).sendBroadcast(new Intent("health_question_finish"));
        UserManager.INSTANCE.refreshUser();
        Intent intent = SyncMeasureGuideActivity.Companion.getIntent(view.getContext(), true);
        // The first-enter flag is saved before the guide activity starts, and the view finishes
        // last so its context is still usable for the launch.
        SpHelper.INSTANCE.saveValue("key_is_first_enter_guide", Boolean.TRUE, 0L, 1);
        view.getContext().startActivity(intent);
        view.finish();
    }
}
