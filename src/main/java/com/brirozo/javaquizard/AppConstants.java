/*
 * Holds the app's shared keys, labels, limits, links and support address behind the single
 * AppConstants.INSTANCE object. Every field is private static and nothing in the class assigns it
 * again, so each getter returns the same value for the life of the process. Callers read these
 * values through the getters rather than repeating the literals.
 */
package com.brirozo.javaquizard;

public final class AppConstants {
  /**
   * The only instance. It is created in the static block, and the private constructor prevents any
   * other from being made.
   */
  public static final AppConstants INSTANCE;

  private static String developerUrl = "https://play.google.com/store/apps/developer?id=ExampleStudio";
  /**
   * Number of questions in one quiz.
   */
  private static int questionsPerQuiz = 25;
  private static String idKey = "id";
  private static String topicKey = "topic";
  private static String codingTopic = "Coding";
  private static String objectiveType = "Objective";
  private static String appStoreUrl = "https://play.google.com/store/details?id" +
          "=com.example.javaquizard";
  private static String searchTextHint = "search text";
  /**
   * Also used as a column name: QuestionDatabaseHelper.isBookmarked looks up the "Bookmarked"
   * column through this key.
   */
  private static String bookmarkedKey = "Bookmarked";
  private static String favoritesLabel = "favorite questions";
  private static String typeKey = "type";
  /**
   * 5 * 60 gives 300 seconds, a five-minute quiz.
   */
  private static int quizTimeSeconds = 5 * 60;
  private static String topicsArrayKey = "topicsArray";
  private static String scoresArrayKey = "scoresArray";
  private static String numQuestionsInTopicKey = "NumQuestionsInTopic";
  private static String supportEmail = "support@mail.example";


  public final String getDeveloperUrl() {
    return developerUrl;
  }

  public final int getQuestionsPerQuiz() {
    return questionsPerQuiz;
  }

  public final String getIdKey() {
    return idKey;
  }

  public final String getTopicKey() {
    return topicKey;
  }

  public final String getCodingTopic() {
    return codingTopic;
  }

  public final String getObjectiveType() {
    return objectiveType;
  }

  public final String getAppStoreUrl() {
    return appStoreUrl;
  }

  public final String getSearchTextHint() {
    return searchTextHint;
  }

  public final String getBookmarkedKey() {
    return bookmarkedKey;
  }

  public final String getFavoritesLabel() {
    return favoritesLabel;
  }

  public final String getTypeKey() {
    return typeKey;
  }

  public final int getQuizTimeSeconds() {
    return quizTimeSeconds;
  }

  public final String getTopicsArrayKey() {
    return topicsArrayKey;
  }

  public final String getScoresArrayKey() {
    return scoresArrayKey;
  }

  public final String getNumQuestionsInTopicKey() {
    return numQuestionsInTopicKey;
  }

  public final String getSupportEmail() {
    return supportEmail;
  }


  private AppConstants() {
  }

  static {
    INSTANCE = new AppConstants();
  }
}
