package app.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.product.view.activity.ProductActivity;
import com.torravel.foreign.user.model.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.client.module.product.view.fragment.ProductTypeFragment;
import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The product catalog from the stand-in backend: its product types, a type's products, a type
 * that links to a web page, and the type shown as its own product when the list can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCatalogTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private StandInServer server;
    private String account;
    /**
     * Backend id of the type with no link; the products are filed under it or under a different
     * id.
     */
    private long scales;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        account = Accounts.signUp().email;

        // Types are kept in this order, and openType() relies on it for rows 0 and 1.
        scales = server.keep(account, "product_types", type("Body scales", ""));
        server.keep(account, "product_types", type("Shop", "https://shop.test/home"));
        server.keep(account, "products", product("Mini", "CS20", scales));
        // Filed under an id other than the scales type's, so it must not appear in that type's
        // list.
        server.keep(account, "products", product("Tape", "GT1", scales + 100));
    }

    private static JsonObject type(String name, String link) {
        JsonObject type = new JsonObject();
        type.addProperty("name", name);
        // The code is the name's first two characters, so "Body scales" gets "Bo"; a name shorter
        // than two characters would throw.
        type.addProperty("code", name.substring(0, 2));
        // An empty link marks a type that opens its product list rather than a page.
        type.addProperty("jump_link", link);
        return type;
    }

    private static JsonObject product(String name, String code, long typeId) {
        JsonObject product = new JsonObject();
        product.addProperty("name", name);
        product.addProperty("code", code);
        product.addProperty("product_type_id", typeId);
        return product;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Exact measure and layout make the list bind its rows; before that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String rowText(RecyclerView list, int position) {
        // Assumes each row's item view is itself a TextView.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private Intent openType(int position) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductTypeFragment fragment = new ProductTypeFragment();
        // commitNow creates the fragment's view at once, so its list is there to lay out.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView types = laidOut(fragment.recyclerView);
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals("Body scales", rowText(types, 0));
        assertEquals("Shop", rowText(types, 1));
        types.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click starts nothing real under Robolectric; the shadow hands back the intent it
        // would have started, or null.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void theCatalogListsTheTypesAndATypeItsOwnProducts() {
        Intent opened = openType(0);
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());

        ProductActivity products = Robolectric.buildActivity(ProductActivity.class, opened).setup().get();
        // Lets the products request and its delivery on the main looper finish before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Body scales", ((TextView) products.findViewById(R.id.productType)).getText().toString());
        RecyclerView list = laidOut(products.findViewById(R.id.productRv));
        assertEquals(1, list.getAdapter().getItemCount());
        // A row joins name and code with two spaces; "Tape" is left out by its type id.
        assertEquals("Mini  CS20", rowText(list, 0));
    }

    @Test
    public void aTypeWithALinkOpensThePage() {
        Intent opened = openType(1);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.test/home", opened.getDataString());
    }

    @Test
    public void whenTheProductsCantBeHadTheTypeIsShownAsTheProduct() {
        Intent opened = openType(0);
        // The token is replaced after the types have loaded, so only the products request runs
        // against an ended session.
        SpHelper.put(User.KEY_TOKEN, "a-session-the-backend-has-ended");

        ProductActivity products = Robolectric.buildActivity(ProductActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = laidOut(products.findViewById(R.id.productRv));
        assertEquals(1, list.getAdapter().getItemCount());
        // With no product list, the type's own name and its derived code fill the single row.
        assertEquals("Body scales  Bo", rowText(list, 0));
    }
}
