/*
 * Connects UserRegisterActivity's view fields to the views in its layout and routes ten clickable
 * views to the activity's handler methods through ButterKnife. The constructor looks up each id
 * under the source view, casts it, and stores it on the target. For each clickable view it also
 * keeps the view in a field of its own, so unbind can detach its listener later. unbind reverses
 * the work: it clears every target field, then strips the listeners, and it can run only once.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.dravanex.runcobo.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private UserRegisterActivity target;

  /**
   * Clickable views are kept apart from the target's fields because unbind nulls those fields
   * before it removes the listeners, and it would otherwise lose its handle on the views.
   */
  private View nextBtnView;
  private View loginTvView;
  private View feedBackView;
  private View termsOfUserView;
  private View privacyPolicyView;
  private View defaultAreaCodeView;
  private View facebookIvView;
  private View googleSignInView;
  private View tvPrivacyPolicyView;
  private View touristModeView;

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    // Every lookup is required: findRequiredView throws IllegalStateException naming the
    // description string when an id is absent, and castView throws when the view is not of the
    // stated class. A layout change that drops or retypes one of these views therefore fails here
    // at bind time instead of later.
    this.target = target;

    // One local is reused for each clickable view: it is looked up untyped, cast into the field,
    // saved in its own field, then given a listener.
    View view;
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditTextWithClear.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditTextWithClear.class);
    target.surePwdEt = Utils.findRequiredViewAsType(source, R.id.surePwdEt, "field 'surePwdEt'", EditTextWithClear.class);
    target.passwordImg = Utils.findRequiredViewAsType(source, R.id.passwordImg, "field 'passwordImg'", ImageView.class);
    target.surePwdImg = Utils.findRequiredViewAsType(source, R.id.surePwdImg, "field 'surePwdImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClickNext'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid double
    // tap does not run onClickNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTv, "field 'loginTv' and method 'onClickLogin'");
    target.loginTv = Utils.castView(view, R.id.loginTv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onClickFeedBackTv'");
    target.feedBack = Utils.castView(view, R.id.feedBack, "field 'feedBack'", TextView.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedBackTv();
      }
    });
    // Views bound without a listener are looked up and cast in one step by findRequiredViewAsType
    // and need no saved copy.
    target.privacyPolicyLly = Utils.findRequiredViewAsType(source, R.id.PrivacyPolicy_Lly, "field 'privacyPolicyLly'", LinearLayout.class);
    target.checkPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.check_PrivacyPolicy, "field 'checkPrivacyPolicy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.terms_of_user, "field 'termsOfUser' and method 'onClickTermsOfUserTv'");
    target.termsOfUser = Utils.castView(view, R.id.terms_of_user, "field 'termsOfUser'", TextView.class);
    termsOfUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermsOfUserTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'onClickPrivacyPolicyTv'");
    target.privacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyPolicyTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.defaultAreaCodeTv, "field 'defaultAreaCodeTv' and method 'onClickDefaultAreaCodeTv'");
    target.defaultAreaCodeTv = Utils.castView(view, R.id.defaultAreaCodeTv, "field 'defaultAreaCodeTv'", TextView.class);
    // Saved under defaultAreaCodeView rather than a name matching the field; unbind detaches the
    // listener through this same field.
    defaultAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDefaultAreaCodeTv();
      }
    });
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phoneNumberEt, "field 'phoneNumberEt'", EditTextWithClear.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.PhoneNumberLayout, "field 'phoneNumberLayout'", RelativeLayout.class);
    target.phoneNumberHintLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberHintLayout, "field 'phoneNumberHintLayout'", LinearLayout.class);
    target.loginTvLayout = Utils.findRequiredViewAsType(source, R.id.loginTvLayout, "field 'loginTvLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.facebookIv, "field 'facebookIv' and method 'onClickFacebookIv'");
    target.facebookIv = Utils.castView(view, R.id.facebookIv, "field 'facebookIv'", ImageView.class);
    facebookIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebookIv();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google_sign_in, "field 'iv_google_sign_in' and method 'onClickGoogleIv'");
    target.iv_google_sign_in = Utils.castView(view, R.id.iv_google_sign_in, "field 'iv_google_sign_in'", ImageView.class);
    googleSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoogleIv();
      }
    });
    target.privacyPolicyLayout = Utils.findRequiredViewAsType(source, R.id.privacy_policy_layout, "field 'privacyPolicyLayout'", LinearLayout.class);
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'checkLayout'", LinearLayout.class);
    // This view's handler is onClickYolanda, not a privacy-policy method, and the call below is
    // tied to that name, so renaming the method requires changing this binding too.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onClickYolanda'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYolanda();
      }
    });
    // The resource id touristModeTv differs from the field name tvTouristMode; the lookup goes by
    // the id.
    view = Utils.findRequiredView(source, R.id.touristModeTv, "field 'tvTouristMode' and method 'onClickTouristModeTv'");
    target.tvTouristMode = Utils.castView(view, R.id.touristModeTv, "field 'tvTouristMode'", TextView.class);
    touristModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTouristModeTv();
      }
    });
    // The push-service row, its icon and its label are bound last and get no click handler here.
    target.layoutRegisterPushService = Utils.findRequiredViewAsType(source, R.id.register_push_service, "field 'layoutRegisterPushService'", LinearLayout.class);
    target.ivRegisterPushService = Utils.findRequiredViewAsType(source, R.id.iv_register_push_service, "field 'ivRegisterPushService'", ImageView.class);
    target.tvRegisterPushService = Utils.findRequiredViewAsType(source, R.id.tv_register_push_service, "field 'tvRegisterPushService'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything, so a second call
    // fails fast with IllegalStateException instead of running again.
    UserRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets its views be released; all 27 bound fields are
    // cleared here.
    target.emailEt = null;
    target.passwordEt = null;
    target.surePwdEt = null;
    target.passwordImg = null;
    target.surePwdImg = null;
    target.nextBtn = null;
    target.loginTv = null;
    target.feedBack = null;
    target.privacyPolicyLly = null;
    target.checkPrivacyPolicy = null;
    target.termsOfUser = null;
    target.privacyPolicy = null;
    target.defaultAreaCodeTv = null;
    target.phoneNumberEt = null;
    target.phoneNumberLayout = null;
    target.phoneNumberHintLayout = null;
    target.loginTvLayout = null;
    target.facebookIv = null;
    target.iv_google_sign_in = null;
    target.privacyPolicyLayout = null;
    target.ivAgree = null;
    target.checkLayout = null;
    target.tvPrivacyPolicy = null;
    target.tvTouristMode = null;
    target.layoutRegisterPushService = null;
    target.ivRegisterPushService = null;
    target.tvRegisterPushService = null;

    // Listeners are removed through the saved views after the fields are cleared. Each anonymous
    // listener holds the activity, so a view that outlives it would otherwise keep the activity
    // reachable.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    termsOfUserView.setOnClickListener(null);
    termsOfUserView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    defaultAreaCodeView.setOnClickListener(null);
    defaultAreaCodeView = null;
    facebookIvView.setOnClickListener(null);
    facebookIvView = null;
    googleSignInView.setOnClickListener(null);
    googleSignInView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    touristModeView.setOnClickListener(null);
    touristModeView = null;
  }
}
