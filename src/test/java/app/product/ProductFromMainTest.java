package app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.product.view.activity.ProductActivity;
import com.torravel.foreign.product.view.activity.ProductHomeActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.client.module.product.view.fragment.ProductTypeFragment;
import app.feature.core.h5.view.fragment.H5Fragment;
import app.feature.core.product.view.fragment.NewProductFragment;
import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/**
 * The product page from the main screen (mine page, settings hub, its products row): the
 * stand-in's product types, one opened; a type linking to the mall opens the mall's H5 page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductFromMainTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @After
    public void tearDown() {
        // Clearing the token and releasing the singleton keeps this test's account from leaking
        // into other tests.
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject type(String name, String link) {
        JsonObject type = new JsonObject();
        type.addProperty("name", name);
        // The code is the name's first two characters; names must be at least two long.
        type.addProperty("code", name.substring(0, 2));
        type.addProperty("jump_link", link);
        return type;
    }

    @Test
    public void theProductsRowListsTheTypesAndOpensOneAndTheMall() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        UserModel user = Accounts.signUp();
        long scales = server.keep(user.email, "product_types", type("Body scales", ""));
        // This type's link is the product home's own mall link, which the later click must route
        // back into product home.
        server.keep(user.email, "product_types", type("Mall", ProductHomeActivity.MALL_LINK));
        JsonObject product = new JsonObject();
        product.addProperty("name", "Mini");
        product.addProperty("code", "CS20");
        product.addProperty("product_type_id", scales);
        server.keep(user.email, "products", product);
        // The newest-product entry with id 5 is what the product tab's dot compares against.
        JsonObject newest = new JsonObject();
        newest.addProperty("product_id", 5);
        newest.addProperty("name", "Mini Pro");
        server.keep(user.email, "fabius_products", newest);
        // Set before the main activity starts.
        SpHelper.put("is_setting_language", true, 0L, 1);

        ActivityController<MainActivity> mainController = AppStart.mainPastGuide();
        MainActivity main = mainController.get();
        AppStart.mineTab(main);

        // Finds the settings row with this title and returns the intent its click starts.
        Intent toProducts = AppStart.settingsRow(main, R.string.product_home_title);
        assertEquals(ProductHomeActivity.class.getName(), toProducts.getComponent().getClassName());
        TextView productTab = (TextView) main.mainTabHost.getChildAt(3);
        // Before product home has been opened, the product tab text carries a trailing dot.
        assertTrue(productTab.getText().toString().endsWith(" •"));

        ActivityController<ProductHomeActivity> homeController = Robolectric.buildActivity(ProductHomeActivity.class, toProducts).setup();
        idle();
        // the newest product kept as seen: the product tab's dot goes
        assertEquals(5L, SpHelper.getLong("key_product_id", 0L, 0L));
        // Pausing and resuming the main activity makes the tab re-read the seen id; with 5 kept,
        // the dot is gone.
        mainController.pause().resume();
        idle();
        assertFalse(productTab.getText().toString().endsWith(" •"));
        ProductTypeFragment catalog = (ProductTypeFragment) homeController.get().getSupportFragmentManager()
                .findFragmentById(R.id.product_home_fl);
        // Laid out so that view holders exist for clicking.
        RecyclerView types = layOut(catalog.recyclerView, 800);
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals("Body scales", ((TextView) types.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toType = shadowOf(homeController.get()).getNextStartedActivity();
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class, toType).setup().get();
        idle();
        RecyclerView productRows = layOut(products.findViewById(R.id.productRv), 800);
        // Name and code joined with two spaces, as the type's single product.
        assertEquals("Mini  CS20", ((TextView) productRows.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toMall = shadowOf(homeController.get()).getNextStartedActivity();
        // The mall click starts an implicit intent, and the package manager resolves it to product
        // home itself.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(toMall, 0);
        assertNotNull(handler);
        assertEquals(ProductHomeActivity.class.getName(), handler.activityInfo.name);
        // Pins the intent to the resolved activity before building it, as the system would on
        // delivery.
        toMall.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name);
        ActivityController<ProductHomeActivity> mallController = Robolectric.buildActivity(ProductHomeActivity.class, toMall).setup();
        idle();
        Fragment page = mallController.get().getSupportFragmentManager().findFragmentById(R.id.product_home_fl);
        // Opened through the mall link, product home shows the new-product page instead of the
        // type catalog.
        assertTrue(page instanceof NewProductFragment);
        H5Fragment mall = (H5Fragment) mallController.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertNotNull(mall);
        String url = shadowOf((WebView) mall.webView).getLastLoadedUrl();
        // The H5 fragment's web view has loaded the mall home page; the URL is printed if the
        // check fails.
        assertTrue(url, url.endsWith("/MallHome.html"));
        mallController.pause();
        // Pausing the activity hides the mall fragment.
        assertTrue(mall.isHidden());

        // Controllers are destroyed in reverse order of creation.
        mallController.destroy();
        homeController.destroy();
        mainController.destroy();
    }

    private static RecyclerView layOut(RecyclerView list, int height) {
        // Exact 1080-wide measure and layout make the list bind rows at the given height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }
}
