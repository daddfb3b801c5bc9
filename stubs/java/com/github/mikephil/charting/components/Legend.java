// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the chart's legend, which this stand-in does not draw.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
