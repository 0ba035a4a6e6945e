/*
 * Stores each attempt's answers in the exam_detail table, keyed in practice by attempt id and
 * question id. Every method opens its own writable handle through opendb and closes it before
 * returning. saveOrUpdateAnswer first looks up an existing row with findByExamAndQuestion, then
 * updates that row or inserts a new one. Saving the same question again therefore updates rather
 * than adding a row.
 */
package com.telnevan.oldexam.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnevan.oldexam.bean.ExamResultDetail;

import java.util.ArrayList;
import java.util.List;

public class ExamResultDetailDaoImpl extends DataBaseHelper implements ExamResultDetailDao {

  public ExamResultDetailDaoImpl(Context context) {
    super(context);
  }

  @Override
  public List<ExamResultDetail> listAnswerByUserExamId(String userExamId,Boolean submited) {

    SQLiteDatabase db = opendb();
    List<ExamResultDetail> list = new ArrayList<>();
    // The filter is built by appending text. A null submited leaves only userExamId=?, true adds "
    // and submited=1", and false adds " and submited=0". Only userExamId goes in as a bound
    // argument.
    Cursor cursor = db.query(TABLE_EXAM_DETAIL, new String[] {
        "id",
        "userExamId",
        "paperSuitQuestionId",
        "questionId",
        "answer",
        "submited"
        , },

        "userExamId=?" + (submited==null?"":" and submited="+(submited?1:0)),
        new String[] { String.valueOf(userExamId) }, null, null, null);

    while (cursor.moveToNext()) {
      ExamResultDetail item = new ExamResultDetail();
      item.setId(cursor.getLong(0));
      item.setUserExamId(cursor.getString(1));
      item.setPaperSuitQuestionId(cursor.getLong(2));
      item.setQuestionId(cursor.getLong(3));
      item.setAnswer(cursor.getString(4));
      item.setSubmited(cursor.getInt(5)==1);
      list.add(item);
    }
    cursor.close();
    db.close();
    return list;
  }

  @Override
  public void saveOrUpdateAnswer(String userExamId, long paperSuitQuestionId, long questionId,
      String answer, boolean submited) {

    // Must run before opendb. SQLiteOpenHelper hands back the same cached database and this lookup
    // closes it, so opening first would leave db closed.
    long id = this.findByExamAndQuestion(userExamId,questionId);

    SQLiteDatabase db = opendb();
    // Autoincrement ids start at 1, so 0 means no row. For example, a first save for question 7
    // inserts; a second save updates answer, paperSuitQuestionId and submited in place.
    if (id > 0) {
      db.execSQL("update "+TABLE_EXAM_DETAIL+" set answer=?, paperSuitQuestionId=?, submited=? where userExamId=? and questionId=?", new Object[] {answer, paperSuitQuestionId, submited?1:0, userExamId,questionId});
    } else {
      ContentValues values =new ContentValues();

      values.put("userExamId", userExamId);
      values.put("paperSuitQuestionId", paperSuitQuestionId);
      values.put("questionId", questionId);
      values.put("answer", answer);
      values.put("submited", submited?1:0);

      db.insert(TABLE_EXAM_DETAIL, null, values);
    }
    db.close();
  }

  protected long findByExamAndQuestion(String userExamId,long questionId){

    SQLiteDatabase db = this.opendb();
    Cursor cursor = db.query(TABLE_EXAM_DETAIL, new String[] {"id"}, "userExamId=? and questionId=? ",
        new String[] { userExamId,String.valueOf(questionId) }, null, null, null);
    // Stays 0 when no row matches. If several rows match, the first returned row's id is used.
    long id = 0;
    if(cursor.moveToFirst()){
      id = cursor.getLong(0);
    }
    cursor.close();
    db.close();
    return id;
  }

  @Override
  public void delete(String userExamId, long questionId) {
    SQLiteDatabase db = opendb();
    // Removes every row for that attempt and question. With no match, nothing is deleted.
    db.execSQL("delete from "+TABLE_EXAM_DETAIL+" where userExamId=? and questionId=?", new Object[] { userExamId,questionId});
    db.close();
  }
}
