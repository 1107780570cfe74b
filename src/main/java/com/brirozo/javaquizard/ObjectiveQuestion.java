/*
 * Holds one multiple-choice question: its text, optional code, four answer strings, explanation,
 * correct-answer number and topic. QuestionDatabaseHelper builds these from rows of the
 * objective-question table. Only the constructor assigns the fields and there are no setters, so a
 * value never changes after creation. equals and hashCode both use every field, so two instances
 * built from the same row are equal and have the same hash.
 */
package com.brirozo.javaquizard;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectiveQuestion {

  /**
   * Row id, copied from the _id column by the database helper.
   */
  private int id;

  /**
   * question, answer1, answer2 and topic must be non-null, and Intrinsics throws as soon as one is
   * null. questionCode, answer3, answer4 and explanation may be null.
   */
  public ObjectiveQuestion(int id, String question, String questionCode,
                           String answer1, String answer2, String answer3,
                           String answer4, String explanation, int correctAnswer,
                           String topic) {
    Intrinsics.checkNotNullParameter(question, "question");
    Intrinsics.checkNotNullParameter(answer1, "answer1");
    Intrinsics.checkNotNullParameter(answer2, "answer2");
    Intrinsics.checkNotNullParameter(topic, "topic");

    this.id = id;
    this.question = question;
    this.questionCode = questionCode;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answer4 = answer4;
    this.explanation = explanation;
    this.correctAnswer = correctAnswer;
    this.topic = topic;
  }

  private String question;
  private String questionCode;
  private String answer1;
  private String answer2;
  private String answer3;
  private String answer4;
  private String explanation;
  /**
   * Stored exactly as read from the correctanswer column; nothing here checks it against the four
   * answers.
   */
  private int correctAnswer;
  private String topic;

  @Override
  public String toString() {
    // Lists every field in declaration order, and a null field prints as "null".
    return "ObjectiveQuestion(id=" + this.id + ", question=" + this.question + ", "
            + "questionCode=" + this.questionCode + ", answer1="
            + this.answer1 + ", answer2=" + this.answer2 + ", answer3="
            + this.answer3 + ", answer4=" + this.answer4 + ", explanation="
            + this.explanation + ", correctAnswer=" + this.correctAnswer + ", topic=" + this.topic
            + ")";
  }

  @Override
  public int hashCode() {
    // Starts from id, then for each later field multiplies by 31 and adds that field's hash, with
    // null counting as 0. Example: id 0, every string null, correctAnswer 2: result stays 0
    // through explanation, becomes 0 * 31 + 2 = 2, and topic makes it 62.
    int result = this.id;
    String value = this.question;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    value = this.questionCode;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    value = this.answer1;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    value = this.answer2;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    value = this.answer3;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    value = this.answer4;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    value = this.explanation;
    // Folds in explanation and correctAnswer in one expression. This gives the same result as two
    // separate multiply-and-add steps.
    result = (result * 31 + (value != null ? value.hashCode() : 0)) * 31
            + this.correctAnswer;
    value = this.topic;
    result = result * 31 + (value != null ? value.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference is equal straight away. Otherwise the other object must be an
    // ObjectiveQuestion whose fields all match, and Intrinsics.areEqual treats two nulls as equal.
    if (this != other) {
      if (other instanceof ObjectiveQuestion) {
        ObjectiveQuestion that = (ObjectiveQuestion) other;
        if ((this.id == that.id) && Intrinsics.areEqual(this.question, that.question) && Intrinsics.areEqual(this.questionCode, that.questionCode) && Intrinsics.areEqual(this.answer1, that.answer1) && Intrinsics.areEqual(this.answer2, that.answer2) && Intrinsics.areEqual(this.answer3, that.answer3) && Intrinsics.areEqual(this.answer4, that.answer4) && Intrinsics.areEqual(this.explanation, that.explanation) && (this.correctAnswer == that.correctAnswer) && Intrinsics.areEqual(this.topic, that.topic)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int getId() {
    return this.id;
  }

  public final String getQuestion() {
    return this.question;
  }

  public final String getQuestionCode() {
    return this.questionCode;
  }

  public final String getAnswer1() {
    return this.answer1;
  }

  public final String getAnswer2() {
    return this.answer2;
  }

  public final String getAnswer3() {
    return this.answer3;
  }

  public final String getAnswer4() {
    return this.answer4;
  }

  public final String getExplanation() {
    return this.explanation;
  }

  public final int getCorrectAnswer() {
    return this.correctAnswer;
  }

  public final String getTopic() {
    return this.topic;
  }

}
