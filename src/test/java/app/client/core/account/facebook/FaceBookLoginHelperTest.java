/*
 * Checks that a cancelled login result, fed straight into the helper's callback manager, reaches
 * only the listener's onCancel. The SDK is initialised first, an activity is built under
 * Robolectric, and a listener records which of its three callbacks fires.
 */
package app.client.core.account.facebook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The helper hands the Facebook SDK's login result on to its listener: a login the user called
 * off reaches onCancel.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceBookLoginHelperTest {

    @Test
    public void aCancelledLoginReachesTheListener() {
        // The application id and client token are set before sdkInitialize, which runs next
        // against the Robolectric application.
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.setClientToken("client-token");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FaceBookLoginHelper helper = new FaceBookLoginHelper(activity);
        List<String> heard = new ArrayList<>();
        helper.setFacebookListener(new FaceBookLoginHelper.FacebookListener() {
            @Override public void onSuccess(String openId, String email) { heard.add("success"); }
            @Override public void onError(String msg) { heard.add("error"); }
            @Override public void onCancel() { heard.add("cancel"); }
        });

        // The request code comes from the SDK's Login offset, so the manager routes the result to
        // the login callback. RESULT_CANCELED with a null data intent is a login the user backed
        // out of.
        helper.getCallbackManager().onActivityResult(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_CANCELED, null);

        // Comparing against a list holding only "cancel" also shows that onSuccess and onError
        // were never called.
        assertEquals(List.of("cancel"), heard);
    }
}
