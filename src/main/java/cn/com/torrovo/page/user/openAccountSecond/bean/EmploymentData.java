/*
 * Wraps a list of QuestionObj supplied to the constructor. setObj replaces the list reference and
 * getObj returns it as is, without copying or null checks.
 */
package cn.com.torrovo.page.user.openAccountSecond.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class EmploymentData {

    private List<QuestionObj> obj;

    public EmploymentData(List<QuestionObj> obj) {
        this.obj = obj;
    }

    public final List<QuestionObj> getObj() {
        return this.obj;
    }

    public final void setObj(List<QuestionObj> obj) {
        this.obj = obj;
    }
}
