package core.common.module.login.view.third;

import android.content.Context;
import android.content.Intent;

import lib.annotation.nullness.NeverNull;

/** A screen that signs in with a Facebook or Google account (ThirdLoginPresenter). */
public interface ThirdLoginView {
    @NeverNull
    Context getContext();

    /** The backend's answer for the third account: whether it signs in, whether its e-mail has an account. */
    void onThirdPartyAccountResult(@NeverNull String email, @NeverNull String thirdParty, @NeverNull String facebookOpenid,
                                   boolean allowLoginFlag, boolean emailPresentFlag);

    void onThirdPartyLoginNeedPassword(@NeverNull String thirdParty, @NeverNull String facebookOpenid, @NeverNull String email, @NeverNull String password);

    void onThirdPartyLoginError(@NeverNull String thirdParty, @NeverNull String facebookOpenid, @NeverNull String email);

    /** Signed in: the screen goes on. */
    void navigateAfterLogin();

    void onNavigateTo(@NeverNull Intent intent);
}
