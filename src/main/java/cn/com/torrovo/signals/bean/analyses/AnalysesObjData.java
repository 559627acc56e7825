/*
 * Holds one analysis entry as eleven final values, all set at once by the constructor and read
 * back through plain getters. None of the values are checked, so every getter may return null.
 */
package cn.com.torrovo.signals.bean.analyses;

import androidx.annotation.Keep;

@Keep
public final class AnalysesObjData {
    /**
     * The counts and trend are boxed, so each may be null; unboxing them without a check throws
     * NullPointerException.
     */
    private final Integer comments;
    /**
     * Stored alongside the separate date and time strings; nothing here keeps the three consistent
     * with each other.
     */
    private final Long createTime;
    private final String date;
    private final String id;
    private final String img;
    private final String intro;
    private final String product;
    private final String time;
    private final String title;
    private final Integer trend;
    private final Integer views;

    /**
     * The parameter order (id, title, intro, trend, date, time, comments, views, product,
     * createTime, img) differs from the field order, so callers must follow this list, since
     * swapping two same-typed arguments compiles but stores wrong values.
     */
    public AnalysesObjData(String id, String title, String intro, Integer trend, String date, String time, Integer comments, Integer views, String product, Long createTime, String img) {
        this.id = id;
        this.title = title;
        this.intro = intro;
        this.trend = trend;
        this.date = date;
        this.time = time;
        this.comments = comments;
        this.views = views;
        this.product = product;
        this.createTime = createTime;
        this.img = img;
    }

    public final Integer getComments() {
        return this.comments;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImg() {
        return this.img;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final String getProduct() {
        return this.product;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getTrend() {
        return this.trend;
    }

    public final Integer getViews() {
        return this.views;
    }
}
