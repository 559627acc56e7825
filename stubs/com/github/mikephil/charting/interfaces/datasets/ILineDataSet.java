// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: a data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
