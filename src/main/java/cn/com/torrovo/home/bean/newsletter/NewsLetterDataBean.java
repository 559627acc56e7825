/*
 * Wraps a list of NewsLetterObjData items in obj. The list is set once in the constructor and
 * returned by getObj as is.
 */
package cn.com.torrovo.home.bean.newsletter;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class NewsLetterDataBean {
    private final List<NewsLetterObjData> obj;

    public NewsLetterDataBean(List<NewsLetterObjData> obj) {
        this.obj = obj;
    }

    public final List<NewsLetterObjData> getObj() {
        return this.obj;
    }
}
