/*
 * Uses the offline answer DAO against Robolectric's application context. It saves, overwrites,
 * filters and deletes rows across two user exams.
 */
package com.telnevan.oldexam.dao;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.telnevan.oldexam.bean.ExamResultDetail;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Offline answers (J38): one row per question, updated in place, filtered by submitted state. */
@RunWith(RobolectricTestRunner.class)
public class ExamResultDetailDaoTest {

  @Test
  public void savesUpdatesFiltersAndDeletesAnswers() {
    ExamResultDetailDao dao = new ExamResultDetailDaoImpl(RuntimeEnvironment.getApplication());
    // The third save repeats ue1 with 11 and 1, so it overwrites the first row: the answer becomes
    // C and submitted becomes true. ue2 keeps a separate row.
    dao.saveOrUpdateAnswer("ue1", 11, 1, "A", false);
    dao.saveOrUpdateAnswer("ue1", 12, 2, "B", false);
    dao.saveOrUpdateAnswer("ue1", 11, 1, "C", true);
    dao.saveOrUpdateAnswer("ue2", 11, 1, "D", false);

    // A null filter lists rows whatever their submitted state, while true and false split ue1's
    // two rows one each.
    List<ExamResultDetail> all = dao.listAnswerByUserExamId("ue1", null);
    assertEquals(2, all.size());
    List<ExamResultDetail> submitted = dao.listAnswerByUserExamId("ue1", true);
    assertEquals(1, submitted.size());
    assertEquals("C", submitted.get(0).getAnswer());
    assertEquals(1, dao.listAnswerByUserExamId("ue1", false).size());

    // Deleting with 1 removes the ue1 row saved with 1 as its third argument, leaving ue1's other
    // row and ue2's row alone.
    dao.delete("ue1", 1);
    assertEquals(1, dao.listAnswerByUserExamId("ue1", null).size());
    assertEquals(1, dao.listAnswerByUserExamId("ue2", null).size());
  }
}
