/*
 * Builds a chart display model from a chart data model by copying its title, unit, dates, values,
 * max and min, type and start and end times one to one, with no reformatting or checks, through
 * the convert hook of ModelConverter.
 */
package app.core.module.chart.converter;

import com.torravel.foreign.base.convert.ModelConverter;

import app.core.module.chart.model.display.ChartDisplayModel;
import app.core.module.data.chart.ChartDataModel;

public class ChartDataConverter extends ModelConverter<ChartDisplayModel, ChartDataModel> {
    /**
     * 将图表数据转化成展示模型，只要返回转化之后的实例。
     *
     * @param chartData 图表数据
     * @return 转化之后的展示模型实例
     */
    @Override
    public ChartDisplayModel convert(ChartDataModel chartData) {
        // A new display model is made on every call, so two conversions never share a result
        // object; a null chartData fails at the first getter with a NullPointerException.
        ChartDisplayModel displayModel = new ChartDisplayModel();
        displayModel.title = chartData.getTitle();
        displayModel.unit = chartData.getUnit();
        displayModel.dates = chartData.getDates();
        displayModel.values = chartData.getValues();
        displayModel.maxValue = chartData.getMaxValue();
        displayModel.minValue = chartData.getMinValue();
        displayModel.type = chartData.getType();
        displayModel.startTime = chartData.getStartTime();
        displayModel.endTime = chartData.getEndTime();
        return displayModel;
    }
}
