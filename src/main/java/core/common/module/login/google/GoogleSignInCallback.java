package core.common.module.login.google;

import lib.annotation.nullness.MaybeNull;
import lib.annotation.nullness.NeverNull;

/** What a Google sign-in ended in: the account's id and e-mail, a cancel, or a failure. */
public interface GoogleSignInCallback {
    void onSuccess(@NeverNull String openId, @NeverNull String email);

    void onCancel();

    default void onWarning(@MaybeNull String message) {
    }

    /** The sign-in could not be made at all. */
    default void onFailure(@MaybeNull String message) {
    }

    void onError(@MaybeNull String message);
}
