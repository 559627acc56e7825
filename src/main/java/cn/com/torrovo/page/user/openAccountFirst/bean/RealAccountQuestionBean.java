/*
 * Pairs a question id with a list of integer answers. Both are nullable references, and the setter
 * stores the list as given, without copying it.
 */
package cn.com.torrovo.page.user.openAccountFirst.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class RealAccountQuestionBean {

    private List<Integer> answers;
    private Integer questionId;

    public final List<Integer> getAnswers() {
        return this.answers;
    }

    public final Integer getQuestionId() {
        return this.questionId;
    }

    public final void setAnswers(List<Integer> answers) {
        this.answers = answers;
    }

    public final void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }
}
