/*
 * Holds one answer to one question. Besides the row id and question id, it carries the attempt id,
 * the paper-suit question id and the submitted flag, which ExamResultDetailDaoImpl reads from and
 * writes to the local exam_detail table. right and score are boxed so they can hold null, and the
 * DAO never sets them.
 */
package com.telnevan.oldexam.bean;

public class ExamResultDetail {

  /**
   * Filled from the table's autoincrement id column when the DAO reads a row.
   */
  private long id;
  private long questionId;
  private String answer;
  //以下字段用于存入本地数据库
  private String userExamId;
  /**
   * Stored as INTEGER 1 or 0 in the table. On read, only 1 maps to true.
   */
  private boolean submited;
  private long paperSuitQuestionId;

  private Boolean right;
  private Float score;

  public long getId() {
    return id;
  }

  public long getQuestionId() {
    return questionId;
  }

  public String getAnswer() {
    return answer;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setQuestionId(long questionId) {
    this.questionId = questionId;
  }

  public void setAnswer(String answer) {
    this.answer = answer;
  }

  public String getUserExamId() {
    return userExamId;
  }

  public void setUserExamId(String userExamId) {
    this.userExamId = userExamId;
  }

  public boolean isSubmited() {
    return submited;
  }

  public void setSubmited(boolean submited) {
    this.submited = submited;
  }

  public long getPaperSuitQuestionId() {
    return paperSuitQuestionId;
  }

  public void setPaperSuitQuestionId(long paperSuitQuestionId) {
    this.paperSuitQuestionId = paperSuitQuestionId;
  }

  public Boolean getRight() {
    return right;
  }

  public Float getScore() {
    return score;
  }

  public void setRight(Boolean right) {
    this.right = right;
  }

  public void setScore(Float score) {
    this.score = score;
  }
}
