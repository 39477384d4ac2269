/*
 * String key constants for registration values; jumpTypeKey and sellFlagKey each sit beside an int
 * constant, defaultJumpType of 0 and sellFlagValue of 1.
 */
package app.client.main.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

public interface RegisterKeys extends BaseView {
    String thirdRegisterKey = "key_is_third_register";

    String emailKey = "key_email";
    String userModelKey = "key_user_model";

    String phoneNumberKey = "key_phone_number";

    String passwordKey = "key_password";

    String jumpTypeKey = "key_jump_type";
    int defaultJumpType = 0;

    String sellFlagKey = "key_sell_flag";
    int sellFlagValue = 1;

    String regionCodeKey = "key_region_code";
}
