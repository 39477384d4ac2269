/*
 * Converts between kilojoules and kilocalories with one shared factor, rounding to whole numbers,
 * and checks real against planned energy balance.
 */
package app.core.health.report.indicator;

/**
 * 能量转化
 */
public class EnergyConverter {
    public static float kjPerKcal = 4.185f;

    /**
     * 千焦->千卡
     */
    public static int kjToKcal(float kj) {
        // 1000 kJ / 4.185 = 238.95; adding 0.5 and truncating gives 239.
        return (int) (kj / kjPerKcal + 0.5);
    }

    /**
     * 千卡->千焦
     */
    public static int kcalToKj(float kcal) {
        if (kcal == 0) {
            return 0;
        } else {
            return (int) (kcal * kjPerKcal + 0.5);
        }
    }

    /**
     * 计算摄入和消耗的能量差
     */
    public static float calcIntakeDiff(float expectIntake, float expectConsume, float realIntake, float realConsume) {
        return (realIntake - expectIntake) - (realConsume - expectConsume);
    }

    /**
     * 误差
     */
    public static boolean isWithinTolerance(float expectIntake, float expectConsume, float realIntake, float realConsume, float tolerance) {
        float intakeDiff = calcIntakeDiff(expectIntake, expectConsume, realIntake, realConsume);
        // Only a surplus above the tolerance fails; any deficit passes.
        return intakeDiff <= tolerance;
    }
}
