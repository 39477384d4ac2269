/*
 * Builds a fixed palette of twelve theme colours and passes it to the view as ThemeColorModel
 * items, in the order listed.
 */
package scale.app.core.settings.presentation.impl;

import android.graphics.Color;

import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.base.presenter.InitPresenter;
import com.torravel.foreign.system.model.ThemeColorModel;

import java.util.ArrayList;
import java.util.List;

import app.client.core.system.view.contract.ThemeColorView;

public class ThemeColorPresenter implements InitPresenter, BasePresenter<ThemeColorView> {
    private ThemeColorView view;
    @Override
    public void initData() {
        // Each hex string must be in a form Color.parseColor accepts, or it throws
        // IllegalArgumentException and no list reaches the view.
        String[] colors = "#52cc62,#0FBFEF,#89ce5c,#D14683,#EE5B45,#9B539C,#00C99D,#FFA827,#8582A4,#F64B73,#F093BC,#2F2F89".split(",");
        List<ThemeColorModel> themeColor = new ArrayList<>(colors.length);
        for (String color : colors) {
           ThemeColorModel themeColorBean = new ThemeColorModel();
            // themeId holds the packed ARGB int; a six-digit value gets full alpha, so "#52cc62"
            // becomes 0xFF52CC62.
            themeColorBean.themeId = Color.parseColor(color);//转换成整型
            themeColor.add(themeColorBean);
        }
        view.showThemeColors(themeColor);
    }

    @Override
    public void attachView(ThemeColorView themeColorView) {
        this.view = themeColorView;
    }

}
