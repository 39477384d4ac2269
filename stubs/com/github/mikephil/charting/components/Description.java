// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only outside Maven Central),
// written from the app's calls: the chart's description, which the app only switches off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
