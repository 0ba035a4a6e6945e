/*
 * Declares local storage of per-question answers for one attempt. It can list them, optionally
 * filtered by submitted state, save or update one, and delete one by attempt and question id.
 */
package com.telnevan.oldexam.dao;

import com.telnevan.oldexam.bean.ExamResultDetail;

import java.util.List;

public interface ExamResultDetailDao {

  List<ExamResultDetail> listAnswerByUserExamId(String userExamId, Boolean submited);

  void saveOrUpdateAnswer(String userExamId,long psqId,long questionId,String answer,boolean submited);

  void delete(String userExamId,long questionId);
}
