/*
 * Builds a request URL. urlFormat is formatted with two arguments: a number HashRangeUtils derives
 * from firstParam within range, and firstParam itself. One query parameter is then appended: its
 * name comes from RC.instance.queryKey and its value is built by UrlPathBuilder from queryValue.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.net.Uri;

import java.util.Arrays;

import kotlin.ranges.IntRange;

public final class UrlTemplate {

    public final String urlFormat;

    public final String firstParam;

    public final String queryValue;

    public final IntRange range;

    public UrlTemplate(String urlFormat, String firstParam, String queryValue, IntRange range) {
        this.urlFormat = urlFormat;
        this.firstParam = firstParam;
        this.queryValue = queryValue;
        this.range = range;
    }

    public final String buildUrl() {
        int i = counter;
        state = ((i ^ 111) + ((i & 111) << 1)) % 128;
        Object[] objArr = new Object[2];
        // Argument order matters: urlFormat's first placeholder receives the Integer and its
        // second receives firstParam, and String.format throws if the placeholders do not fit
        // these two arguments.
        objArr[0] = Integer.valueOf(HashRangeUtils.hashToRange(this.range, this.firstParam));
        objArr[1] = this.firstParam;
        Uri.Builder buildUpon = Uri.parse(String.format(this.urlFormat, Arrays.copyOf(objArr, objArr.length))).buildUpon();
        String decodeKey = RC.instance.queryKey.decodeKey();
        UrlPathBuilder urlPathBuilder = UrlPathBuilder.INSTANCE;
        // Uri.Builder encodes the key and value as it appends them, so neither needs escaping
        // beforehand.
        buildUpon.appendQueryParameter(decodeKey, UrlPathBuilder.buildUrl(this.queryValue));
        String uri = buildUpon.build().toString();
        int i2 = state;
        counter = ((i2 & 81) + (i2 | 81)) % 128;
        return uri;
    }

    public static int counter = 1;
    public static int state;
}
