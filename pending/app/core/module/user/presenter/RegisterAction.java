/*
 * Adapts one registration call to a single-argument Kotlin function. The constructor captures the
 * presenter and every registration field, and invoking the function supplies the one value still
 * missing.
 */
package app.core.module.user.presenter;

import com.torravel.foreign.user.model.UserModel;

import kotlin.jvm.functions.Function1;

public final class RegisterAction implements Function1 {
    public final RegisterPresenter submitter;
    public final UserModel user;
    public final String password;
    public final int sourceType;
    public final String firstName;
    public final String lastName;
    public final String authCode;

    public RegisterAction(RegisterPresenter submitter, UserModel user, String password, int source_type, String first_name, String last_name, String authCode) {
        this.submitter = submitter;
        this.user = user;
        this.password = password;
        this.sourceType = source_type;
        this.firstName = first_name;
        this.lastName = last_name;
        this.authCode = authCode;
    }

    @Override
    public final Object invoke(Object i) {
        // The argument is cast to String and passed last, so a non-string argument throws
        // ClassCastException. Returning null satisfies Function1's Object return type.
        submitter.register(user, password, sourceType, firstName, lastName, authCode, (String) i);
        return null;
    }
}
