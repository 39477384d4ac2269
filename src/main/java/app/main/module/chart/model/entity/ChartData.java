/*
 * Holds one measurement's six body metrics and the date it was taken, plus links to the next entry
 * in the year, month and season sequences. getValue and getNext let chart code read a metric or
 * follow a link by passing a ChartType or DateType instead of calling a specific getter. The
 * setters return this so calls can be chained.
 */
package app.main.module.chart.model.entity;

import com.torravel.foreign.measure.model.MeasuredDataModel;

import java.util.Date;

public class ChartData {
    public long id;

    public long userId;

    public Date date;

    public float weight;
    public float bmi;
    public float bodyfat;
    public float muscle;
    public float water;
    public float bmr;

    public ChartData yearNext;
    public ChartData monthNext;
    public ChartData seasonNext;

    /**
     * WEEK has no link and returns null. seasonNext is not reachable through this method, only
     * through getSeasonNext.
     */
    public ChartData getNext(DateType type) {
        switch (type) {
            case YEAR:
                return yearNext;
            case MONTH:
                return monthNext;
            default:
                return null;
        }
    }

    public ChartData setBmi(float bmi) {
        this.bmi = bmi;
        return this;
    }

    public ChartData setBmr(float bmr) {
        this.bmr = bmr;
        return this;
    }

    public ChartData setBodyfat(float bodyfat) {
        this.bodyfat = bodyfat;
        return this;
    }

    public ChartData setDate(Date date) {
        this.date = date;
        return this;
    }

    public ChartData setMonthNext(ChartData monthNext) {
        this.monthNext = monthNext;
        return this;
    }

    public ChartData setMuscle(float muscle) {
        this.muscle = muscle;
        return this;
    }

    public ChartData setSeasonNext(ChartData seasonNext) {
        this.seasonNext = seasonNext;
        return this;
    }

    public ChartData setWater(float water) {
        this.water = water;
        return this;
    }

    public ChartData setWeight(float weight) {
        this.weight = weight;
        return this;
    }

    public ChartData setYearNext(ChartData yearNext) {
        this.yearNext = yearNext;
        return this;
    }

    public ChartData() {
    }

    /**
     * Copies the date and the six metrics only. id, userId and the three next links keep their
     * defaults of zero or null.
     */
    public ChartData(MeasuredDataModel data) {
        date = data.getDate();
        weight = data.getWeight();
        bmi = data.getBmi();
        bodyfat = data.getBodyfat();
        water = data.getWater();
        muscle = data.getMuscle();
        bmr = data.getBmr();
    }

    public Date getDate() {
        return date;
    }

    public float getBmi() {
        return bmi;
    }

    public float getBmr() {
        return bmr;
    }

    public float getBodyfat() {
        return bodyfat;
    }

    public float getMuscle() {
        return muscle;
    }

    public float getWater() {
        return water;
    }

    public float getWeight() {
        return weight;
    }

    public ChartData getYearNext() {
        return yearNext;
    }

    public ChartData getMonthNext() {
        return monthNext;
    }

    public ChartData getSeasonNext() {
        return seasonNext;
    }

    /**
     * Maps each ChartType to the matching metric getter. The switch has no default, so the final
     * return of 0 satisfies the compiler.
     */
    public float getValue(ChartType chartType) {
        switch (chartType) {
            case WEIGHT:
                return getWeight();
            case BMI:
                return getBmi();
            case BODYFAT:
                return getBodyfat();
            case WATER:
                return getWater();
            case MUSCLE:
                return getMuscle();
            case BMR:
                return getBmr();
        }
        return 0;
    }
}
