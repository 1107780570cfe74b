/*
 * Reads and updates a prebuilt SQLite file of questions that ships in the app's assets. The
 * constructor makes sure the databases folder exists. The overridden getReadableDatabase and
 * getWritableDatabase copy the asset file into that folder when it is missing, and every query and
 * update method goes through one of them, so the first call of any kind installs the file.
 * onCreate and onUpgrade are empty, so the schema comes only from that file. Rows of the questions
 * table become Question objects and rows of objectivequestions become ObjectiveQuestion objects. A
 * Bookmarked column in each table is set to 1 or 0 by the bookmark methods, and the count and list
 * methods filter on it.
 */
package com.brirozo.javaquizard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Install required database and fetch questions from it.
 */
public final class QuestionDatabaseHelper extends SQLiteOpenHelper {


  /**
   * One name serves three purposes: it is the asset file name, the copy target, and the name
   * passed to SQLiteOpenHelper, so the helper opens exactly the file that was copied.
   */
  private static String DATABASE_NAME = "questions.db";
  private static String questionTableName = "questions";
  private static String objectiveTableName = "objectivequestions";
  /**
   * Ends with "/", so DATABASE_NAME is appended directly to form the full file path.
   */
  private String databasePath;

  private final Context context;

  public QuestionDatabaseHelper(Context context) {
    // Version 1. onUpgrade is empty, so a version change would alter nothing.
    super(context, DATABASE_NAME, null, 1);
    Intrinsics.checkNotNullParameter(context, "context");

    this.context = context;

    //read database path and create the databases folder if needed
    databasePath = context.getApplicationInfo().dataDir + "/databases/";
    // The copy in copyDatabaseFromAssets writes into this folder, so it has to exist before the
    // first database access.
    File databaseFolder = new File(databasePath);
    if (!databaseFolder.exists())
      databaseFolder.mkdir();
  }

  /**
   * Copies the database from the local assets-folder to the databases folder of the app,
   * from where it can be accessed and handled.
   */
  private void copyDatabaseFromAssets() {
    try {
      final String ASSETS_PATH = "databases";
      // The asset is read from "databases/questions.db". This open sits outside the inner try, so
      // an error opening the asset reaches the outer catch unwrapped.
      InputStream inputStream = context.getAssets().open(ASSETS_PATH + '/' + DATABASE_NAME);
      try {
        String outputFileName = databasePath + DATABASE_NAME;
        File databaseFileName = new File(outputFileName);
        FileOutputStream outputStream = new FileOutputStream(databaseFileName);

        //copy data with Kotlin's default buffer size
        ByteStreamsKt.copyTo(inputStream, outputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
        inputStream.close();
        outputStream.flush();
        outputStream.close();
      } catch (Throwable ioe) {
        // Any failure while creating or writing the copy is wrapped with the file name, and the
        // original error is kept as its cause.
        throw new RuntimeException("The " + DATABASE_NAME + " database couldn't be installed.", ioe);
      }
    } catch (Throwable t) {
      // Rethrows whatever arrived, including the RuntimeException built just above, as the same
      // object.
      throw sneakyThrow(t);
    }
  }

  // rethrows checked exceptions unchanged without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public final int countBookmarked() {
    SQLiteDatabase db = this.getReadableDatabase();
    // The count is the size of a cursor over the rows with Bookmarked = 1 in the questions table.
    Cursor c = db.query(false, QuestionDatabaseHelper.questionTableName, null,
            "Bookmarked = 1", null, null, null, null, null);

    int numBookmarked = c.getCount();
    c.close();
    return numBookmarked;
  }

  public final int countBookmarkedObjective() {
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor c = db.query(false, QuestionDatabaseHelper.objectiveTableName, null,
            "Bookmarked = 1", null, null, null, null, null);

    int numBookmarked = c.getCount();
    c.close();
    return numBookmarked;
  }

  /**
   * Selects every matching row only to count it. The topic is bound as an argument, so it is not
   * pasted into the SQL.
   */
  public final int countQuestionsInTopic(String topic) {
    Intrinsics.checkNotNullParameter(topic, "topic");

    // The topic is passed as a bound argument.
    Cursor c = this.getReadableDatabase().rawQuery(
            "Select * from " + QuestionDatabaseHelper.questionTableName + " where topic =  ?",
            new String[]{topic});
    int topicCount = c.getCount();
    c.close();
    return topicCount;

  }

  public final int countObjectiveInTopic(String topic) {
    Intrinsics.checkNotNullParameter(topic, "topic");

    Cursor c = this.getReadableDatabase().rawQuery(
            "Select * from " + QuestionDatabaseHelper.objectiveTableName + " where topic =  ?",
            new String[]{topic});

    int objectiveCount = c.getCount();
    c.close();
    return objectiveCount;
  }

  /**
   * Checks only that the file exists, not what it contains. Once a copy has been made, later
   * accesses skip copying.
   */
  public final boolean databaseExists() {
    File dbFile = new File(databasePath + DATABASE_NAME);
    return dbFile.exists();
  }

  public final List<Question> getBookmarkedQuestions() {
    List<Question> questions = new ArrayList<>();
    String selectQuery = "Select * from " + QuestionDatabaseHelper.questionTableName
            + " where Bookmarked = 1";

    Cursor c = this.getReadableDatabase().rawQuery(selectQuery, null);


    // moveToFirst is false when nothing matched, so the list comes back empty rather than null.
    if (c.moveToFirst()) {
      do {
        String question = c.getString(c.getColumnIndex("question"));
        String questionCode = c.getString(c.getColumnIndex("questioncode"));
        String answer = c.getString(c.getColumnIndex("answer"));
        String exp = c.getString(c.getColumnIndex("explanation"));
        int id = c.getInt(c.getColumnIndex("_id"));

        Question qn = new Question(question, questionCode, answer, exp, id);
        questions.add(qn);
      } while (c.moveToNext());
    }

    c.close();
    return questions;
  }

  /**
   * Same column reads as getObjectiveQuestionsByTopic, but over the bookmarked rows of the
   * objective table.
   */
  public final List<ObjectiveQuestion> getBookmarkedObjectiveQuestions() {
    List<ObjectiveQuestion> objQuestions = new ArrayList<>();
    String selectQuery = "Select * from " + QuestionDatabaseHelper.objectiveTableName
            + " where Bookmarked = 1";

    Cursor c = this.getReadableDatabase().rawQuery(selectQuery, null);

    if (c.moveToFirst()) {
      do {
        int id = c.getInt(c.getColumnIndex("_id"));
        String question = c.getString(c.getColumnIndex("question"));
        String questionCode = c.getString(c.getColumnIndex("questioncode"));
        String answer1 = c.getString(c.getColumnIndex("answer1"));
        String answer2 = c.getString(c.getColumnIndex("answer2"));
        String answer3 = c.getString(c.getColumnIndex("answer3"));
        String answer4 = c.getString(c.getColumnIndex("answer4"));
        String exp = c.getString(c.getColumnIndex("explanation"));
        int correctAnswer = c.getInt(c.getColumnIndex("correctanswer"));
        String topic = c.getString(c.getColumnIndex("topic"));
        ObjectiveQuestion objQ = new ObjectiveQuestion(
                id, question, questionCode, answer1, answer2, answer3, answer4,
                exp, correctAnswer, topic);

        objQuestions.add(objQ);
      } while (c.moveToNext());
    }
    c.close();

    return objQuestions;
  }

  public final List<ObjectiveQuestion> getObjectiveQuestionsByTopic(String topic) {
    Intrinsics.checkNotNullParameter(topic, "topic");

    List<ObjectiveQuestion> objQuestions = new ArrayList<>();
    String selectQuery = "Select * from " + QuestionDatabaseHelper.objectiveTableName
            + " where topic=?";
    // Exact topic match, bound as an argument. For example, "Coding" matches only rows whose topic
    // is exactly that string.
    Cursor result = this.getReadableDatabase().rawQuery(selectQuery, new String[]{topic});

    if (result.moveToFirst()) {
      do {
        int id = result.getInt(result.getColumnIndex("_id"));

        String question = result.getString(result.getColumnIndex("question"));
        String questionCode = result.getString(result.getColumnIndex("questioncode"));
        String answer1 = result.getString(result.getColumnIndex("answer1"));
        String answer2 = result.getString(result.getColumnIndex("answer2"));
        String answer3 = result.getString(result.getColumnIndex("answer3"));
        String answer4 = result.getString(result.getColumnIndex("answer4"));
        String exp = result.getString(result.getColumnIndex("explanation"));
        int correctAnswer = result.getInt(result.getColumnIndex("correctanswer"));
        String rowTopic = result.getString(result.getColumnIndex("topic"));

        ObjectiveQuestion objQuestion = new ObjectiveQuestion(
                id, question, questionCode, answer1, answer2, answer3, answer4, exp,
                correctAnswer, rowTopic);
        objQuestions.add(objQuestion);
      } while (result.moveToNext());
    }
    result.close();
    return objQuestions;
  }

  public final List<ObjectiveQuestion> getAllObjectiveQuestions() {
    List<ObjectiveQuestion> objQuestions = new ArrayList<>();
    // No WHERE and no ORDER BY: every row of the objective table, in the order SQLite returns
    // them.
    String selectQuery = "Select * from " + QuestionDatabaseHelper.objectiveTableName;

    Cursor result = getReadableDatabase().rawQuery(selectQuery, null);

    if (result.moveToFirst()) {
      do {
        int id = result.getInt(result.getColumnIndex("_id"));
        String question = result.getString(result.getColumnIndex("question"));
        String questionCode = result.getString(result.getColumnIndex("questioncode"));
        String answer1 = result.getString(result.getColumnIndex("answer1"));
        String answer2 = result.getString(result.getColumnIndex("answer2"));
        String answer3 = result.getString(result.getColumnIndex("answer3"));
        String answer4 = result.getString(result.getColumnIndex("answer4"));
        String exp = result.getString(result.getColumnIndex("explanation"));
        int correctAnswer = result.getInt(result.getColumnIndex("correctanswer"));
        String topic = result.getString(result.getColumnIndex("topic"));
        ObjectiveQuestion objQuestion = new ObjectiveQuestion(
                id, question, questionCode, answer1, answer2, answer3, answer4, exp,
                correctAnswer, topic);
        objQuestions.add(objQuestion);
      } while (result.moveToNext());
    }
    result.close();

    return objQuestions;
  }

  public final List<Question> getQuestionsByTopic(String topic) {
    Intrinsics.checkNotNullParameter(topic, "topic");

    List<Question> questions = new ArrayList<>();
    String selectQuery = "Select * from " + QuestionDatabaseHelper.questionTableName
            + " where topic=?";
    Cursor result = getReadableDatabase().rawQuery(selectQuery, new String[]{topic});
    if (result.moveToFirst()) {
      do {
        String qn = result.getString(result.getColumnIndex("question"));
        String qnCode = result.getString(result.getColumnIndex("questioncode"));
        String answer = result.getString(result.getColumnIndex("answer"));
        String exp = result.getString(result.getColumnIndex("explanation"));
        int id = result.getInt(result.getColumnIndex("_id"));
        Question question = new Question(qn, qnCode, answer, exp, id);
        questions.add(question);
      } while (result.moveToNext());
    }
    result.close();
    return questions;
  }

  /**
   * Distinct non-null topics, taken from the questions table only. There is no ORDER BY, so the
   * order is whatever SQLite returns.
   */
  public final List<String> getTopics() {
    Cursor cursor = getReadableDatabase().rawQuery("Select distinct topic from questions where topic is not null;", null);
    cursor.moveToFirst();

    List<String> list = new ArrayList<>();

    do {
      String currTopic = cursor.getString(cursor.getColumnIndex("topic"));
      list.add(currTopic);
    } while (cursor.moveToNext());

    cursor.close();
    return list;
  }

  @Override
  public SQLiteDatabase getReadableDatabase() {

    // The first call copies the asset. After that the file exists, and this is a plain
    // pass-through to SQLiteOpenHelper.
    if (!databaseExists()) {
      copyDatabaseFromAssets();
    }
    return super.getReadableDatabase();
  }

  @Override
  public SQLiteDatabase getWritableDatabase() {
    if (!databaseExists())
      copyDatabaseFromAssets();

    return super.getWritableDatabase();
  }

  /**
   * Nothing to create: the tables come from the copied file.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /**
   * The int id is written straight into the SQL. A missing id updates no row and raises no error.
   */
  public final void bookmark(int id) {
    String queryUpdate = "update " + QuestionDatabaseHelper.questionTableName
            + " set Bookmarked = 1 where _id = " + id;
    this.getWritableDatabase().execSQL(queryUpdate);
  }

  /**
   * Returns false when there is no row with this id.
   */
  public final boolean isBookmarked(int id) {
    boolean isBookmarked = false;
    SQLiteDatabase db = this.getReadableDatabase();
    String whereClause = "_id =" + id;

    // The argument "topic" is in the orderBy position. The only filter is the _id match.
    Cursor c = db.query(false, QuestionDatabaseHelper.questionTableName, null, whereClause, null,
            null, null, "topic", null);
    if (c.moveToFirst()) {
      // The column is looked up by name through AppConstants. Only the value 1 counts as
      // bookmarked.
      int bookmarked = c.getInt(c.getColumnIndex(AppConstants.INSTANCE.getBookmarkedKey()));
      isBookmarked = 1 == bookmarked;
    }
    c.close();
    return isBookmarked;
  }

  public final List<Question> searchQuestions(String topic, String filterText) {
    Intrinsics.checkNotNullParameter(topic, "topic");

    Intrinsics.checkNotNullParameter(filterText, "filterText");
    List<Question> questions = new ArrayList<>();

    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "Select * from " + QuestionDatabaseHelper.questionTableName
            + " where topic=? and question like ?";
    // The filter is wrapped in "%" so it matches anywhere in the question. For example, "loop"
    // becomes "%loop%". A "%" or "_" inside filterText also acts as a wildcard.
    Cursor result = db.rawQuery(selectQuery, new String[]{topic, "%" + filterText + "%"});
    if (result.moveToFirst()) {
      do {
        String qn = result.getString(result.getColumnIndex("question"));
        String qnCode = result.getString(result.getColumnIndex("questioncode"));
        String answer = result.getString(result.getColumnIndex("answer"));
        String exp = result.getString(result.getColumnIndex("explanation"));
        int id = result.getInt(result.getColumnIndex("_id"));
        Question question = new Question(qn, qnCode, answer, exp, id);
        questions.add(question);
      } while (result.moveToNext());
    }
    result.close();
    return questions;
  }

  /**
   * topic is not null-checked here. String.valueOf turns a null topic into the text "null", which
   * is then matched like any other topic.
   */
  public final List<ObjectiveQuestion> searchObjectiveQuestions(String topic,
                                                                String filterText) {
    Intrinsics.checkNotNullParameter(filterText, "filterText");
    List<ObjectiveQuestion> objQuestions = new ArrayList<>();
    SQLiteDatabase db = this.getReadableDatabase();
    String selectQuery = "Select * from " + QuestionDatabaseHelper.objectiveTableName
            + " where topic=? and question like ?";
    Cursor result = db.rawQuery(selectQuery,
            new String[]{String.valueOf(topic), "%" + filterText + "%"});
    if (result.moveToFirst()) {
      do {
        int id = result.getInt(result.getColumnIndex("_id"));
        String question = result.getString(result.getColumnIndex("question"));
        String questionCode = result.getString(result.getColumnIndex("questioncode"));
        String answer1 = result.getString(result.getColumnIndex("answer1"));
        String answer2 = result.getString(result.getColumnIndex("answer2"));
        String answer3 = result.getString(result.getColumnIndex("answer3"));
        String answer4 = result.getString(result.getColumnIndex("answer4"));
        String exp = result.getString(result.getColumnIndex("explanation"));
        int correctAnswer = result.getInt(result.getColumnIndex("correctanswer"));
        String rowTopic = result.getString(result.getColumnIndex("topic"));
        ObjectiveQuestion objQuestion = new ObjectiveQuestion(
                id, question, questionCode, answer1, answer2, answer3, answer4,
                exp, correctAnswer, rowTopic);
        objQuestions.add(objQuestion);
      } while (result.moveToNext());
    }
    result.close();
    return objQuestions;
  }

  public final void unbookmark(int id) {

    // The reverse of bookmark: sets the flag back to 0 for that _id.
    String queryUpdate = "update " + QuestionDatabaseHelper.questionTableName
            + " set Bookmarked = 0 where _id = " + id;
    this.getWritableDatabase().execSQL(queryUpdate);

  }

  public final boolean isBookmarkedObjective(int id) {
    Cursor c = this.getReadableDatabase().rawQuery("Select Bookmarked from "
            + QuestionDatabaseHelper.objectiveTableName + " where _id = ?",
            new String[]{String.valueOf(id)});
    // Reads column 0, which is the only selected column, Bookmarked. It is false when no row has
    // this id.
    boolean isBookmarked = c.moveToFirst() && c.getInt(0) == 1;
    c.close();
    return isBookmarked;
  }

  public final void bookmarkObjective(int id) {
    // The id is bound as an argument here, while the other updates put it into the SQL string; for
    // an int id both behave the same.
    this.getWritableDatabase().execSQL("update " + QuestionDatabaseHelper.objectiveTableName
            + " set Bookmarked = 1 where _id = ?", new Object[]{id});
  }

  public final void unbookmarkObjective(int id) {

    // Clears the objective bookmark. A missing id updates no row.
    String queryUpdate = "update " + QuestionDatabaseHelper.objectiveTableName
            + " set Bookmarked = 0 where _id = " + id;
    this.getWritableDatabase().execSQL(queryUpdate);

  }
}
