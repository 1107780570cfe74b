/*
 * Holds one quiz question as immutable data: question text, an optional code snippet, the answer,
 * an explanation and an integer id. All five are set once in the constructor and then only read.
 * Equality, hashing and the string form cover all five, so two instances with the same id but
 * different text are unequal.
 */
package com.brirozo.javaquizard;

import java.util.Objects;

// data class for store one question
public final class Question {

    private int Id;

    public int getId() {
        return Id;
    }
    private String question;
    private String questionCode;
    private String answer;
    private String explanation;
    /**
     * The id comes last in the parameter list, after the four strings.
     */
    public Question(String qn, String codePortion, String ans, String expln, int id) {
        question = qn;
        questionCode=codePortion;
        answer = ans;
        explanation = expln;
        this.Id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    /**
     * Compares every field through Objects.equals, so two null snippets count as equal. A null or
     * non-Question argument falls to the else branch and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Question) {
            Question q = (Question) obj;
            return Objects.equals(question, q.question) &&
                    Objects.equals(questionCode, q.questionCode) &&
                    Objects.equals(answer, q.answer) &&
                    Objects.equals(explanation, q.explanation) &&
                    Id == q.Id;
        } else {
            return false;
        }
    }

    /**
     * Folds the same five fields that equals compares, multiplying by 31 and using 0 for a null
     * string, so equal objects always hash alike.
     */
    @Override
    public int hashCode() {
        int result = question != null ? question.hashCode() : 0;
        result = 31 * result + (questionCode != null ? questionCode.hashCode() : 0);
        result = 31 * result + (answer != null ? answer.hashCode() : 0);
        result = 31 * result + (explanation != null ? explanation.hashCode() : 0);
        result = 31 * result + Id;
        return result;
    }

    @Override
    public String toString() {
        return "Qn(question=" + question + ", questionCode=" + questionCode + ", answer=" + answer +
                ", explanation=" + explanation + ", id=" + Id + ')';
    }

}
