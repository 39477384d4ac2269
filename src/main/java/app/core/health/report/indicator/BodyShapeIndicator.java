/*
 * Classifies body shape from body fat, BMI and gender, turning the result into a zero-based level
 * that indexes three parallel nine-entry tables: labels, images and colors. createIndex stores the
 * level as both value and level, picks the picture and color by it, and marks three levels as
 * standard. Labels live in a static array that loadFigureLabels must fill before getLevelLabels
 * can return anything but null.
 */
package app.core.health.report.indicator;

import android.content.Context;
import android.graphics.Color;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.runcobo.R;
import com.dravanex.scale.model.BleScaleData;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import scale.app.core.report.model.IndexData;

/**
 * 体型
 */
public class BodyShapeIndicator extends IndexCalculatorBase {
    /**
     * Filled only by loadFigureLabels; until it runs, getLevelLabels hands out null.
     */
    private static String[] figureLabels;
    /**
     * Indexed by the level from calcBodyShape; order and length must stay aligned with
     * figureColors and the labels built in loadFigureLabels.
     */
    private int[] figureImages = {
            R.drawable.bodyshape7,
            R.drawable.bodyshape3,
            R.drawable.bodyshape1,
            R.drawable.bodyshape4,
            R.drawable.bodyshape2,
            R.drawable.bodyshape9,
            R.drawable.bodyshape8,
            R.drawable.bodyshape5,
            R.drawable.bodyshape6
    };

    /**
     * Same indexing as figureImages; several levels share a color, such as indexes 0 and 1.
     */
    private int[] figureColors = {
            Color.parseColor("#f7b92b"),
            Color.parseColor("#f7b92b"),
            Color.parseColor("#4472c4"),
            Color.parseColor("#a1e244"),
            Color.parseColor("#65d643"),
            Color.parseColor("#ff0000"),
            Color.parseColor("#ff0000"),
            Color.parseColor("#65d643"),
            Color.parseColor("#29af1d")
    };

    public BodyShapeIndicator(Context context) {
        super(context);
    }

    /**
     * 体型计算
     */
    public static int calcBodyShape(double bodyfat, double bmi, int gender) {
        // Subtracts one so the one-based shape number becomes an array index; createIndex relies
        // on the result lying in 0 to 8.
        return new BleScaleData().calcBodyShape(bodyfat, bmi, gender) - 1;
    }

    private int getFigureColor(int index) {
        return figureColors[index];
    }

    public static String[] loadFigureLabels(Context context) {
        // Each call replaces the shared array, so the labels follow the Context passed last.
        figureLabels = new String[]{
                context.getResources().getString(R.string.userFigure_InvisibleObese),
                context.getResources().getString(R.string.userFigure_LackEexercise),
                context.getResources().getString(R.string.userFigure_Slim),
                context.getResources().getString(R.string.userFigure_Normal),
                context.getResources().getString(R.string.userFigure_SlimMuscle),
                context.getResources().getString(R.string.userFigure_Obese),
                context.getResources().getString(R.string.userFigure_Overweight),
                context.getResources().getString(R.string.userFigure_NormalMuscle),
                context.getResources().getString(R.string.userFigure_VeryMuscular)
        };
        return figureLabels;
    }

    @Override
    public IndexData createIndex(MeasuredDataModel md, DeviceInfoModel deviceInfoModel) {
        int level = calcBodyShape(md.getBodyfat(), md.getBmi(), md.getGender());
        IndexData item = new IndexData();
        item.setValue(level);
        item.setLevel(level);
        item.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyShape));
        item.setLevelBackground(figureImages[level]);
        item.setStandard(isHighlightIndex(level));
        item.setLevelColor(getFigureColor(level));
        return item;
    }

    @Override
    public String[] getLevelLabels() {
        // Returns the static array itself, null until loadFigureLabels has run.
        return figureLabels;
    }

    /**
     * 是否高亮显示
     */
    private static boolean isHighlightIndex(int beforeCalIndex) {
        // Indexes 3, 7 and 8 are the Normal, NormalMuscle and VeryMuscular entries in
        // loadFigureLabels, the only levels treated as standard.
        return beforeCalIndex == 3 || beforeCalIndex == 7 || beforeCalIndex == 8;
    }

    @Override
    public int getBarDrawable() {
        // Zero means no bar; the level picture and color set in createIndex carry the result
        // instead.
        return 0;
    }

    @Override
    public int getReportDrawable() {
        return R.drawable.report_bodyshape;
    }

    @Override
    public int getTitleRes() {
        return R.string.bodyShape;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bodyShape;
    }

    @Override
    public int getIndexType() {
        return 0;
    }
}
