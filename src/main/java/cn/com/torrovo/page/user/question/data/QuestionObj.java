/*
 * One question: a subjectGuid string, a description and a list of answer strings, all set by the
 * constructor in that order and each replaceable by its own setter.
 */
package cn.com.torrovo.page.user.question.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class QuestionObj {

    private List<String> answer;
    private String description;
    private String subjectGuid;

    /**
     * No argument is checked, so any of the three may be null, and the answer list is kept as the
     * same reference the caller passed.
     */
    public QuestionObj(String subjectGuid, String description, List<String> answer) {
        this.subjectGuid = subjectGuid;
        this.description = description;
        this.answer = answer;
    }

    public final List<String> getAnswer() {
        return this.answer;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getSubjectGuid() {
        return this.subjectGuid;
    }

    public final void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setSubjectGuid(String subjectGuid) {
        this.subjectGuid = subjectGuid;
    }
}
