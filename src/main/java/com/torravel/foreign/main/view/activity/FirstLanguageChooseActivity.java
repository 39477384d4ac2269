/*
 * Shows the list of app languages, preselects one, and applies each choice at once to the app's
 * resources, the local preferences and the server. initViews builds the list, reads
 * is_setting_language into changing, and preselects either the stored language or the one guessed
 * from the device locale by getDefaultLanguageIndex. Both the preselect and every tap go through
 * setLanguage. setLanguage sets is_setting_language to true, so from the first open of this screen
 * onward the flag reads true. The Next button then either closes the screen or moves on to the
 * height-unit screen.
 */
package com.torravel.foreign.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.ui.contract.OnItemClickListener;
import com.torravel.foreign.system.view.adapter.LanguageAdapter;
import com.dravanex.runcobo.R;

import java.util.Locale;

import app.scale.core.data.language.LanguageRepository;
import lib.app.common.util.event.language.LanguageEvent;
import app.core.common.base.util.language.LanguageUtils.LanguageType;
import app.core.common.base.util.log.LogUtils;
import app.library.base.domain.util.sp.SpHelper;
import lib.app.common.widget.drawable.DrawableFactory;
import app.common.ui.support.helper.list.decoration.DividerDecoration;
import app.scale.network.result.ApiResult;
import com.torravel.foreign.base.view.activity.BaseActivity;

/**
 * 第一次打开app时选择语言
 */

public class FirstLanguageChooseActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    /**
     * Built in initViews; setLanguage calls into it, so setLanguage must not run before initViews
     * has created it.
     */
    LanguageAdapter languageAdapter;
    /**
     * True when a language was already chosen as the screen opened (is_setting_language): the
     * settings hub opened it to change the language later, as the first run opens it before any
     * choice. It then starts on the language in use, and Next goes back to the hub.
     */
    boolean changing;

    /**
     * A plain intent with no extras; the screen works out its mode from stored preferences, not
     * from the intent.
     */
    public static Intent newIntent(Context context){
        return new Intent(context,FirstLanguageChooseActivity.class);
    }


    /**
     * The first-run screens come before any sign-in.
     */
    @Override
    public boolean getNeedLogin() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_language_activity;
    }

    @Override
    protected void initData() {
        // Tints the Next button with the theme colour; the button's label is set later, in
        // setLanguage.
        nextBtn.setBackground(DrawableFactory.createButtonBackground(getThemeColor()));

    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration.Builder()
                .setColor(getResources().getColor(R.color.list_divider_color))
                .build());
        languageAdapter = new LanguageAdapter(FirstLanguageChooseActivity.this, true, getThemeColor());
        recyclerView.setAdapter(languageAdapter);
        //这里是获取到系统默认的语言类型，然后刷新界面
        changing = SpHelper.INSTANCE.getBoolean("is_setting_language", false, 0L);
        // Both branches yield an index into LanguageType.values(): the stored code's ordinal when
        // changing, otherwise the locale guess, which falls back to 0.
        setLanguage(changing ? LanguageType.fromCode(SpHelper.INSTANCE.getString("sp_key_language", "", 0L)).ordinal() : getDefaultLanguageIndex());
        languageAdapter.setOnItemClickListener(new OnItemClickListener<LanguageAdapter.LanguageData>() {
            @Override
            public void onItemClick(int position, LanguageAdapter.LanguageData data) {
                // Rows past the end of LanguageType are ignored, since values()[position] would
                // otherwise throw ArrayIndexOutOfBoundsException.
                if(position >= LanguageType.values().length){
                    return;
                }
                Configuration config = getResources().getConfiguration();
                config.locale = LanguageType.values()[position].locale;
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                LogUtils.info("BaseApplication", "configuration=====" + config.locale.getLanguage());
                setLanguage(position);
            }
        });
    }

    /**
     * Precondition: 0 <= position < LanguageType.values().length, and unlike the tap handler there
     * is no bounds check here. The resource configuration is updated before the button label is
     * re-read at the end, so the label comes out in the newly chosen language.
     */
    public void setLanguage(int position){
        languageAdapter.setSelectedIndex(position);
        Configuration config = getResources().getConfiguration();
        config.locale = LanguageType.values()[position].locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        String languageCode = LanguageType.values()[position].languageCode;
        // Both preferences are written on every call, including the automatic preselect from
        // initViews, which is what makes changing true on later opens of this screen.
        SpHelper.INSTANCE.put("sp_key_language",languageCode,0L,1);
        SpHelper.INSTANCE.put("is_setting_language", Boolean.TRUE,0L,1);
//      设置服务器语言
        LanguageRepository.INSTANCE.uploadLanguage(languageCode)
                .subscribe(new BaseSubscriber<ApiResult>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.error("he","网络不好,语言未保存到服务器");
                    }

                    @Override
                    public void onNext(ApiResult data) {
                        LogUtils.info("he","成功保存语言到服务器");
                    }
                });
        nextBtn.setText(getResources().getString(R.string.LoginAndRegister_next));
        // Posted last, once the locale and both preferences already hold the new choice.
        LanguageEvent.post();
    }


    /**
     * Maps the device default locale to an index into LanguageType.values(). Most entries match on
     * language code or country, and the first matching branch wins. Example: a device with
     * language "ko" or country "KR" gives 4 (KOREAN_TRAD_TYPE) if no earlier branch matches. These
     * numbers must follow the order of LanguageType, where ENGLISH_UK_TYPE sits at 1.
     */
    public int getDefaultLanguageIndex(){
        Configuration config = getResources().getConfiguration();
        String localString = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        Log.e("zhao", "地区：" + country + ",名称:" + config.locale.getDisplayName() + ",系统语言:" + localString);
        // Stays 0, the first LanguageType entry, when no branch below matches.
        int defaultLanguageIndex = 0;
        // Example: language zh with country CN gives 2; language zh with country TW fails this
        // test because of TW and falls to the next branch, which gives 3.
        if((localString.equals(LanguageType.CHINESE_SIMPLE_TYPE.languageCode)||localString.equals("zh"))&&!country.equals("TW")){//中文简体
            defaultLanguageIndex = 2;
        }else if(localString.equals(LanguageType.CHINESE_SIMPLE_TYPE.languageCode)||localString.equals("zh_TW")||country.equals("TW")){//中文繁体
            defaultLanguageIndex = 3;
        }else if(localString.equals(LanguageType.KOREAN_TRAD_TYPE.languageCode)||localString.equals("ko")||country.equals("KR")){
            defaultLanguageIndex = 4;
        }else if(localString.equals(LanguageType.JAPAN_TRAD_TYPE.languageCode)||localString.equals("ja")||country.equals("JP")){
            defaultLanguageIndex = 5;
        }else if(localString.equals(LanguageType.GERMAN_TRAD_TYPE.languageCode)||localString.equals("de")||country.equals("DE")){
            defaultLanguageIndex = 6;
        }else if(localString.equals(LanguageType.FRANCE_TRAD_TYPE.languageCode)||localString.equals("fr")||country.equals("FR")){
            defaultLanguageIndex = 7;
        }else if(localString.equals(LanguageType.RUSSIAN_TRAD_TYPE.languageCode)||localString.equals("rus")||country.equals("RU")){
            defaultLanguageIndex = 8;
        }else if(localString.equals(LanguageType.SPANISH_TRAD_TYPE.languageCode)||localString.equals("es")||country.equals("ES")){
            defaultLanguageIndex = 9;
        }else if(localString.equals(LanguageType.PORTUGUESE_TRAD_TYPE.languageCode)||localString.equals("pt")||country.equals("PT")){
            defaultLanguageIndex = 10;
        }else if(localString.equals(LanguageType.ARABIC_TRAD_TYPE.languageCode)||localString.equals("ar")||country.equals("EG")){
            defaultLanguageIndex = 11;
        }else if(localString.equals(LanguageType.CZECH_TRAD_TYPE.languageCode)||localString.equals("cs")||country.equals("CZ")){
            defaultLanguageIndex = 12;
        }else if(localString.equals(LanguageType.ITALIAN_TRAD_TYPE.languageCode)||localString.equals("it")||country.equals("IT")){
            defaultLanguageIndex = 13;
        }else if(localString.equals(LanguageType.TURKISH_TRAD_TYPE.languageCode)||localString.equals("tr")||country.equals("TR")){
            defaultLanguageIndex = 14;
        }else if(localString.equals(LanguageType.HUNGARY_TRAD_TYPE.languageCode)||localString.equals("hu")||country.equals("HU")){
            defaultLanguageIndex = 15;
        }else if(localString.equals(LanguageType.POLSKI_TRAD_TYPE.languageCode)||localString.equals("pl")||country.equals("PL")){
            defaultLanguageIndex = 16;
        }else if(localString.equals(LanguageType.ROMANIA_TRAD_TYPE.languageCode)||localString.equals("ro")||country.equals("RO")){
            defaultLanguageIndex = 17;
        }
        return defaultLanguageIndex;
    }

    @OnClick({R.id.nextBtn})
    public void onClickNextBtn(){
        // When changing, the choice is already saved, so Next only closes this screen and returns
        // to whatever opened it.
        if (changing) {
            finish();
            return;
        }
        // First run: go on to the height-unit screen and finish this one, so Back from there does
        // not return here.
        startActivity(FirstHeightUnitChooseActivity.Companion.newIntent(getContext()));
        finish();
    }

}
