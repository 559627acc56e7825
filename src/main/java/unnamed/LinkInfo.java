/*
 * A mutable holder for a link's display text, image URL, category and code, where the target URL
 * is read back only as a parsed Uri.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public final class LinkInfo {
    /**
     * The fields are public, so the getters are not the only way in, and the values can change at
     * any time.
     */
    public String title;
    public String subtitle;
    public String url;
    public String imageUrl;
    public String note;
    public String category;
    public String code;

    /**
     * Leaves every field null.
     */
    public LinkInfo() {

    }

    public LinkInfo(String title, String subtitle, String url, String imageUrl, String note, String category, String code) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.imageUrl = imageUrl;
        // The note is not taken from here; it is set through setNote.
        this.note = null;
        this.category = category;
        this.code = code;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getCategory() {
        return this.category;
    }

    /**
     * A null or empty url yields null, so callers must check for it. Any other text is parsed
     * without validation; for example, "a/b" gives a relative Uri.
     */
    public final Uri getUri() {
        if (!TextUtils.isEmpty(this.url)) {
            return Uri.parse(this.url);
        }
        return null;
    }
}
