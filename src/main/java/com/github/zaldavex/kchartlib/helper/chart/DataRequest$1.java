/*
 * Gson TypeToken subclass that captures the generic type List<KLineEntity> at runtime so a list of
 * entries can be deserialized.
 */
package com.github.zaldavex.kchartlib.helper.chart;

import com.github.zaldavex.kchartlib.helper.bean.KLineEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DataRequest$1 extends TypeToken<List<KLineEntity>> {
    public DataRequest$1() {
    }
}
