/*
 * Picks reference ranges for a young child from a birthday and a gender code, and formats them as
 * eight strings. getStandards turns the birthday into an age in whole months and passes it to one
 * of two private table methods, chosen by the gender code. Each table method matches the age to a
 * window, one month wide up to 11 months and three months wide after that. It then gives its
 * twelve numbers to buildStandards, which renders a start column and an end column. No state is
 * kept, and every call reads the current date afresh.
 */
package app.scale.core.report.indicator;

import java.util.Date;

import com.app.base.common.utils.date.DateUtils;

import app.scale.sdk.ble.common.util.NumberUtils;

public class InfantBodyStandards {
  /**
   * Returns null for a gender code other than 0 or 1, so callers must check for it. Because the
   * age comes from new Date(), the same birthday can land in a different window on a later day.
   */
  public static String[] getStandards(int gender,  Date birthday) {
    int[] ymd = DateUtils.splitYearMonthDay(birthday);
    int[] nymd = DateUtils.splitYearMonthDay(new Date());
    // Age in whole months; the current month only counts once its day is reached
    int months = (nymd[0] - ymd[0]) * 12 + (nymd[1] - ymd[1]);
    // Worked example: born on day 20 of month 11 and checked on day 10 of month 2 in the next
    // year, the raw count is 12 + (2 - 11) = 3. Day 10 is before day 20, so the count drops to 2.
    if (nymd[2] < ymd[2]) {
      months--;
    }
    // A birthday later than today gives a negative count. Without the clamp it would pass the
    // months < 15 test and show the 12 to 15 window, so clamping keeps it on the newborn window.
    if (months < 0) {
      months = 0;
    }
    // Gender code 0 selects the first table set and 1 the second.
    switch (gender) {
      case 0:
        return getGroupOneStandards(months);
      case 1:
        return getGroupTwoStandards(months);
    }
    // Reached only for codes outside 0 and 1.
    return null;
  }


  /**
   * Each branch hands buildStandards a twelve-value table and the window it covers. Months 0 to 11
   * each get their own window, from months to months + 1, while ages 12 and up share three-month
   * windows. The order of tests matters, because each months < N test relies on the earlier tests
   * having already caught younger ages.
   */
  private static String[] getGroupOneStandards(int months) {
    if (months == 0) {
      return buildStandards(
          new double[] {48.0D,
              51.4D,
              51.7D,
              55.7D,
              2.85D,
              3.63D,
              3.74D,
              4.74D,
              32.8D,
              35.2D,
              35.0D,
              37.4D},
          months, months + 1);
    }
    // The end pair of each group in the previous window comes back as the start pair of the same
    // group here, as with 51.7 and 55.7 or 3.74 and 4.74, so consecutive windows join up.
    if (months == 1) {
      return buildStandards(
          new double[] {51.7D,
              55.7D,
              55.3D,
              59.6D,
              3.74D,
              4.74D,
              4.65D,
              5.86D,
              35.0D,
              37.4D,
              36.8D,
              39.3D},
          months, months + 1);
    }
    if (months == 2) {
      return buildStandards(
          new double[] {55.3D,
              59.6D,
              58.4D,
              62.8D,
              4.65D,
              5.86D,
              5.47D,
              6.87D,
              36.8D,
              39.3D,
              38.3D,
              40.8D},
          months, months + 1);
    }
    if (months == 3) {
      return buildStandards(
          new double[] {58.4D,
              62.8D,
              61.0D,
              65.4D,
              5.47D,
              6.87D,
              6.11D,
              7.65D,
              38.3D,
              40.8D,
              39.5D,
              41.9D},
          months, months + 1);
    }
    if (months == 4) {
      return buildStandards(
          new double[] {61.0D, 65.4D, 62.9D, 67.4D, 6.11D, 7.65D, 6.59D, 8.23D,
              39.5D, 41.9D, 40.4D, 42.9D},
          months, months + 1);
    }
    if (months == 5) {
      return buildStandards(
          new double[] {62.9D, 67.4D, 64.5D, 69.1D, 6.59D, 8.23D,
              6.96D, 8.68D, 40.4D, 42.9D, 41.2D, 43.7D},
          months, months + 1);
    }
    if (months == 6) {
      return buildStandards(
          new double[] {64.5D, 69.1D, 65.9D,
              70.6D, 6.96D, 8.68D, 7.28D, 9.06D, 41.2D,
              43.7D, 41.8D, 44.4D},
          months, months + 1);
    }
    if (months == 7) {
      return buildStandards(
          new double[] {65.9D, 70.6D, 67.2D, 72.1D, 7.28D, 9.06D,
              7.55D, 9.39D, 41.8D, 44.4D, 42.4D, 44.9D},
          months, months + 1);
    }
    if (months == 8) {
      return buildStandards(
          new double[] {67.2D, 72.1D, 68.5D, 73.6D, 7.55D, 9.39D, 7.81D, 9.7D, 42.4D,
              44.9D, 42.9D, 45.4D},
          months, months + 1);
    }
    if (months == 9) {
      return buildStandards(
          new double[] {68.5D, 73.6D, 69.8D, 75.0D, 7.81D, 9.7D, 8.03D, 9.98D,
              42.9D, 45.4D, 43.3D, 45.8D},
          months, months + 1);
    }
    if (months == 10) {
      return buildStandards(
          new double[] {69.8D, 75.0D, 71.1D, 76.4D, 8.03D, 9.98D, 8.25D, 10.24D,
              43.3D, 45.8D, 43.6D, 46.2D},
          months, months + 1);
    }
    if (months == 11) {
      return buildStandards(
          new double[] {71.1D, 76.4D, 72.3D, 77.7D,
              8.25D, 10.24D, 8.45D, 10.48D, 43.6D, 46.2D,
              43.9D, 46.5D},
          months, months + 1);
    }
    // Worked example: an age of 13 months fails every equality test above and passes months < 15,
    // so it is shown as the 12 to 15 window.
    if (months < 15) {
      return buildStandards(new double[] {
          72.3D, 77.7D, 75.6D, 81.4D, 8.45D,
              10.48D, 9.01D, 11.18D, 43.9D, 46.5D, 44.6D,
              47.2D}, 12, 15);
    }
    if (months < 18) {
      return buildStandards(
          new double[] {75.6D, 81.4D, 78.5D, 84.6D, 9.01D,
              11.18D, 9.57D, 11.88D, 44.6D, 47.2D,
              45.1D, 47.7D}, 15, 18);
    }

    if (months < 21) {
      return buildStandards(
          new double[] {78.5D,
              84.6D,
              81.2D,
              87.7D,
              9.57D,
              11.88D,
              10.15D,
              12.61D,
              45.1D,
              47.7D,
              45.6D,
              48.2D},
          18, 21);
    }

    // The value 48.599998474121094, here and in the next window, is kept as written;
    // buildStandards passes every value through roundDoubleScale at scale 2 before it becomes
    // text.
    if (months < 24) {
      return buildStandards(
          new double[] {81.2D, 87.7D, 83.8D, 90.7D,
              10.15D, 12.61D, 10.7D, 13.31D,
              45.6D,
              48.2D, 46.0D, 48.599998474121094D},
          21, 24);
    }
    if (months < 27) {
      return buildStandards(
          new double[] {83.8D,
              90.7D,
              86.2D,
              93.5D,
              10.7D,
              13.31D,
              11.21D,
              13.97D,
              46.0D,
              48.599998474121094D,
              46.4D,
              49.0D},
          24, 27);
    }
    if (months < 30) {
      return buildStandards(
          new double[] {86.2D, 93.5D, 88.4D, 95.9D, 11.21D,
              13.97D, 11.7D, 14.6D, 46.4D, 49.0D,
              46.7D, 49.3D},
          27, 30);
    }
    if (months < 33) {
      return buildStandards(
          new double[] {88.4D, 95.9D, 90.5D, 98.1D, 11.7D,
              14.6D, 12.18D, 15.22D, 46.7D,
              49.3D, 47.0D, 49.6D},
          30, 33);
    }
    // Any age of 33 months or more, including ages past 36, falls through to this last window, so
    // older children still get the 33 to 36 ranges.
    return buildStandards(
        new double[] {90.5D, 98.1D, 92.5D, 100.1D,
            12.18D, 15.22D, 12.65D, 15.83D, 47.0D,
            49.6D, 47.3D, 49.8D}, 33, 36);
  }


  // Each group of four values holds the low-high range at monthMin followed by the one at monthMax
  private static String[] buildStandards(double[] stands, int monthMin, int monthMax) {
    // The output has eight slots. Slots 0 and 4 are the start and end labels, and slots 1 to 3 and
    // 5 to 7 hold the three ranges at the start and at the end. stands needs at least 12 entries,
    // or the first missing index throws ArrayIndexOutOfBoundsException.
    String[] result = new String[8];

    String[] text = new String[stands.length];
    // Every value is turned into text once, up front, so each range below is just two of these
    // strings joined by a hyphen.
    for (int i = 0; i < stands.length; i++) {
      text[i] = NumberUtils.roundDoubleScale(stands[i], 2) + "";
    }
    // Month 0 gets a fixed word instead of a number, so the newborn window's start label differs
    // in form from every other label.
    if (monthMin == 0) {
      result[0] = "出生";
    } else {
      result[0] = monthMin + "月";
    }

    // Within each column the second group of four comes first, then the first group, then the
    // third, so slots 1 to 3 do not follow the input order. For the newborn call in the first
    // table set, slot 1 joins 2.85 and 3.63 and slot 2 joins 48.0 and 51.4, each after
    // roundDoubleScale.
    result[1] = text[4] + "-" + text[5];

    result[2] = text[0] + "-" + text[1];

    result[3] = text[8] + "-" + text[9];

    // The end label always uses the month number, even when monthMax is 1.
    result[4] = monthMax + "月";

    // The end column repeats the start column's order, using the upper half of each group: indices
    // 6 and 7, then 2 and 3, then 10 and 11.
    result[5] = text[6] + "-" + text[7];

    result[6] = text[2] + "-" + text[3];


    result[7] = text[10] + "-" + text[11];

    return result;
  }


  /**
   * Uses the same window layout as the first table set, with its own values. The entries for
   * months 0 to 3 are written with long fractional tails and later ones are short, but all of them
   * go through the same roundDoubleScale call at scale 2.
   */
  private static String[] getGroupTwoStandards(int months) {
    if (months == 0) {
      return buildStandards(
          new double[] {48.599998474121094D,
              52.20000076293945D,
              52.70000076293945D,
              56.900001525878906D,
              2.930000066757202D,
              3.7300000190734863D,
              3.990000009536743D,
              5.070000171661377D,
              33.29999923706055D,
              35.70000076293945D,
              35.70000076293945D,
              38.20000076293945D},
          months, months + 1);
    }
    if (months == 1) {
      return buildStandards(
          new double[] {52.70000076293945D,
              56.900001525878906D,
              56.5D,
              61.0D,
              3.990000009536743D,
              5.070000171661377D,
              5.050000190734863D,
              6.380000114440918D,
              35.70000076293945D,
              38.20000076293945D,
              37.599998474121094D,
              40.20000076293945D},
          months, months + 1);
    }
    if (months == 2) {
      return buildStandards(
          new double[] {56.5D,
              61.0D,
              59.70000076293945D,
              64.30000305175781D,
              5.050000190734863D,
              6.380000114440918D,
              5.96999979019165D,
              7.510000228881836D,
              37.599998474121094D,
              40.20000076293945D,
              39.20000076293945D,
              41.79999923706055D},
          months, months + 1);
    }
    if (months == 3) {
      return buildStandards(
          new double[] {59.70000076293945D,
              64.30000305175781D,
              62.29999923706055D,
              66.9000015258789D,
              5.96999979019165D,
              7.510000228881836D,
              6.639999866485596D,
              8.34000015258789D,
              39.20000076293945D,
              41.79999923706055D,
              40.400001525878906D,
              43.099998474121094D},
          months, months + 1);
    }
    if (months == 4) {
      return buildStandards(
          new double[] {62.3D,
              66.9D,
              64.4D,
              69.1D,
              6.64D,
              8.34D,
              7.14D,
              8.95D,
              40.4D,
              43.1D,
              41.5D,
              44.1D},
          months, months + 1);
    }
    if (months == 5) {
      return buildStandards(
          new double[] {64.4D,
              69.1D,
              66.0D,
              70.8D,
              7.14D,
              8.95D,
              7.51D,
              9.41D,
              41.5D,
              44.1D,
              42.3D,
              44.9D},
          months, months + 1);
    }

    if (months == 6) {
      return buildStandards(
          new double[] {66.0D,
              70.8D,
              67.4D,
              72.3D,
              7.51D,
              9.41D,
              7.83D,
              9.79D,
              42.3D,
              44.9D,
              42.9D,
              45.5D},
          months, months + 1);
    }
    if (months == 7) {
      return buildStandards(
          new double[] {67.4D,
              72.3D,
              68.7D,
              73.7D,
              7.83D,
              9.79D,
              8.09D,
              10.11D,
              42.9D,
              45.5D,
              43.5D,
              46.1D},
          months, months + 1);
    }
    if (months == 8) {
      return buildStandards(
          new double[] {68.7D,
              73.7D,
              70.1D,
              75.2D,
              8.09D,
              10.11D,
              8.35D,
              10.42D,
              43.5D,
              46.1D,
              44.0D,
              46.6D},
          months, months + 1);
    }
    if (months == 9) {
      return buildStandards(
          new double[] {70.1D,
              75.2D,
              71.4D,
              76.6D,
              8.35D,
              10.42D,
              8.58D,
              10.71D,
              44.0D,
              46.6D,
              44.4D,
              47.0D},
          months, months + 1);
    }
    if (months == 10) {
      return buildStandards(
          new double[] {71.4D,
              76.6D,
              72.7D,
              78.0D,
              8.58D,
              10.71D,
              8.8D,
              10.98D,
              44.4D,
              47.0D,
              44.8D,
              47.4D},
          months, months + 1);
    }
    if (months == 11) {
      return buildStandards(
          new double[] {72.7D,
              78.0D,
              73.8D,
              79.3D,
              8.8D,
              10.98D,
              9.0D,
              11.23D,
              44.8D,
              47.4D,
              45.1D,
              47.7D},
          months, months + 1);
    }
    if (months < 15) {
      return buildStandards(
          new double[] {73.8D,
              79.3D,
              76.9D,
              82.8D,
              9.0D,
              11.23D,
              9.57D,
              11.93D,
              45.1D,
              47.7D,
              45.7D,
              48.4D},
          12, 15);
    }
    if (months < 18) {
      return buildStandards(
          new double[] {76.9D,
              82.8D,
              79.6D,
              85.8D,
              9.57D,
              11.93D,
              10.12D,
              12.61D,
              45.7D,
              48.4D,
              46.3D,
              48.9D},
          15, 18);
    }

    if (months < 21) {
      return buildStandards(
          new double[] {79.6D,
              85.8D,
              82.3D,
              89.0D,
              10.12D,
              12.61D,
              10.69D,
              13.33D,
              46.3D,
              48.9D,
              46.7D,
              49.4D},
          18, 21);
    }

    if (months < 24) {
      return buildStandards(
          new double[] {82.3D,
              89.0D,
              85.1D,
              92.1D,
              10.69D,
              13.33D,
              11.24D,
              14.01D,
              46.7D,
              49.4D,
              47.1D,
              49.8D},
          21, 24);
    }
    if (months < 27) {
      // The trailing comma inside the initializer adds no element, so this table still has exactly
      // twelve values, as buildStandards needs.
      return buildStandards(
          new double[] {85.1D,
              92.1D,
              87.5D,
              94.8D,
              11.24D,
              14.01D,
              11.75D,
              14.64D,
              47.1D,
              49.8D,
              47.5D,
              50.1D,},
          24, 27);
    }

    if (months < 30) {
      return buildStandards(
          new double[] {87.5D,
              94.8D,
              89.6D,
              97.1D,
              11.75D,
              14.64D,
              12.22D,
              15.24D,
              47.5D,
              50.1D,
              47.8D,
              50.4D,},
          27, 30);
    }

    if (months < 33) {
      return buildStandards(
          new double[] {89.6D,
              97.1D,
              91.6D,
              99.3D,
              12.22D,
              15.24D,
              12.68D,
              15.82D,
              47.8D,
              50.4D,
              48.0D,
              50.6D},
          30, 33);
    }

    // As in the first table set, the 33 to 36 window also serves every older age.
    return buildStandards(
        new double[] {91.6D,
            99.3D,
            93.7D,
            101.4D,
            12.68D,
            15.82D,
            13.13D,
            16.39D,
            48.0D,
            50.6D,
            48.3D,
            50.9D},
        33, 36);
  }
}
