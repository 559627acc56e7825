// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
