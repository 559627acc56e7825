/*
 * Pairs a question count with a list of QuestionObj; both are set through the constructor and can
 * be replaced by setters.
 */
package cn.com.torrovo.page.user.question.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class QuestionList {

    private List<QuestionObj> list;
    /**
     * questionNum is stored separately, and nothing here keeps it equal to the list's size; either
     * value may be null.
     */
    private Integer questionNum;

    public QuestionList(Integer questionNum, List<QuestionObj> list) {
        this.questionNum = questionNum;
        this.list = list;
    }

    public final List<QuestionObj> getList() {
        return this.list;
    }

    public final Integer getQuestionNum() {
        return this.questionNum;
    }

    public final void setList(List<QuestionObj> list) {
        this.list = list;
    }

    public final void setQuestionNum(Integer questionNum) {
        this.questionNum = questionNum;
    }
}
