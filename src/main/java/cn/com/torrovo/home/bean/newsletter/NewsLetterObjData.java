/*
 * Holds one newsletter entry, with its text, content link, date, view count and creation time.
 * Every value is fixed in the constructor except the image, which setImg can replace. @Keep stops
 * code shrinking from renaming or removing it.
 */
package cn.com.torrovo.home.bean.newsletter;

import androidx.annotation.Keep;

@Keep
public final class NewsLetterObjData {
    private final Long createTime;
    private final String date;
    private final String id;
    /**
     * The image is the only field that is not final.
     */
    private String img;
    private final String title;
    private final String contentUrl;
    private final String subtitle;
    /**
     * The boxed views and createTime values may be null, so callers should check them before
     * unboxing.
     */
    private final Integer views;

    /**
     * Parameter order differs from field order: id comes first and createTime last.
     */
    public NewsLetterObjData(String id, String img, String title, String subtitle, String contentUrl, String date, Integer views, Long createTime) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.subtitle = subtitle;
        this.contentUrl = contentUrl;
        this.date = date;
        this.views = views;
        this.createTime = createTime;
    }

    public final String getContentUrl() {
        return this.contentUrl;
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

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getViews() {
        return this.views;
    }

    public final void setImg(String img) {
        this.img = img;
    }
}
