/*
 * Immutable value object for one analysis entry: the constructor stores every field as given and
 * each getter returns it unchanged, with no validation or defaults. The number fields are boxed
 * Integer and Long, so any of them, like the strings, may be null and must be checked before
 * unboxing.
 */
package cn.com.torrovo.data.discover;

import androidx.annotation.Keep;

@Keep
public final class AnalysesObjData {

    private final Integer comments;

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
     * Parameters come in a different order from the field declarations, so positional callers must
     * follow this signature: id, title, intro, trend, date, time, comments, views, product,
     * createTime, img.
     */
    public AnalysesObjData(
            String id,
            String title,
            String intro,
            Integer trend,
            String date,
            String time,
            Integer comments,
            Integer views,
            String product,
            Long createTime,
            String img) {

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
