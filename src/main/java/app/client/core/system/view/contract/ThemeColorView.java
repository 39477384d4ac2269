/*
 * View contract that shows a list of theme colour models and defines nineteen opaque colour
 * constants.
 */
package app.client.core.system.view.contract;

import android.graphics.Color;

import com.torravel.foreign.system.model.ThemeColorModel;

import java.util.List;

public interface ThemeColorView extends com.torravel.foreign.base.ui.contract.BaseView {

    /**
     * These fields are implicitly static and final and are computed once, when the interface is
     * initialised. Color.rgb(15, 191, 239) is 0x0F, 0xBF, 0xEF, so this constant equals
     * THEME_COLOR_9, and in the same way THEME_COLOR_2 to THEME_COLOR_4 equal THEME_COLOR_10 to
     * THEME_COLOR_12.
     */
    int THEME_COLOR_1 = Color.rgb(15, 191, 239);
    int THEME_COLOR_2 = Color.rgb(0, 107, 175);
    int THEME_COLOR_3 = Color.rgb(209, 70, 131);
    int THEME_COLOR_4 = Color.rgb(238, 91, 69);
    int THEME_COLOR_5 = Color.rgb(136, 204, 90);
    int THEME_COLOR_6 = Color.rgb(155, 85, 156);
    /**
     * parseColor reads #RRGGBB with full alpha, so these values match what Color.rgb produces. A
     * malformed string would throw during initialisation.
     */
    int THEME_COLOR_7 = Color.parseColor("#52cc62");
    int THEME_COLOR_8 = Color.parseColor("#89ce5c");
    int THEME_COLOR_9 = Color.parseColor("#0FBFEF");
    int THEME_COLOR_10 = Color.parseColor("#006BAF");
    int THEME_COLOR_11 = Color.parseColor("#D14683");
    int THEME_COLOR_12 = Color.parseColor("#EE5B45");
    int THEME_COLOR_13 = Color.parseColor("#9B539C");
    int THEME_COLOR_14 = Color.parseColor("#00C99D");
    int THEME_COLOR_15 = Color.parseColor("#FFA827");
    int THEME_COLOR_16 = Color.parseColor("#8582A4");
    int THEME_COLOR_17 = Color.parseColor("#F64B73");
    int THEME_COLOR_18 = Color.parseColor("#F093BC");
    int THEME_COLOR_19 = Color.parseColor("#2F2F89");

    void showThemeColors(List<ThemeColorModel> themeColorModels);

}
