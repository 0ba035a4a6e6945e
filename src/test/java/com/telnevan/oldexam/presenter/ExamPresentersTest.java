/*
 * Hands the exam list and exam record presenters recording Views and checks what they are told.
 * Screen appends each callback as a string to told, and await polls until an entry with the given
 * prefix appears and returns the first such entry. The test follows one flow: list, load more,
 * open a paper, open records, a failed page with the network off, then records, continue and a
 * refused start.
 */
package com.telnevan.oldexam.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnevan.oldexam.activity.ExamSteps;
import com.telnevan.oldexam.bean.ExamModule;
import com.telnevan.oldexam.bean.ExamRequestInfo;
import com.telnevan.oldexam.contract.ExamListContract;
import com.telnevan.oldexam.contract.ExamRecordContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ExamApi;

/** J45: the exam list and exam record presenters drive the View a caller hands them. */
@RunWith(RobolectricTestRunner.class)
public class ExamPresentersTest {

    /** A caller's screen: it notes what a presenter tells it. */
    static class Screen {
        final List<String> told = new ArrayList<>();

        /**
         * Only closing is recorded, since the tests check that loading ends, not that it starts.
         */
        public void showLoading() {}
        public void closeLoading() { told.add("closed"); }
        public void openExamPager(ExamRequestInfo info) { told.add("paper " + info.url); }
        public void openExamPagerFail(int code, String msg) { told.add("fail " + code); }
        public void showToast(Object msg) { told.add("toast " + msg); }

        String await(String prefix) {
            ExamSteps.waitFor(() -> told.stream().anyMatch(t -> t.startsWith(prefix)));
            return told.stream().filter(t -> t.startsWith(prefix)).findFirst().get();
        }
    }

    static class ListScreen extends Screen implements ExamListContract.View {
        String accreditUrl;

        @Override public void setPresenter(ExamListContract.Presenter presenter) {}
        @Override public String getAccreditUrl() { return accreditUrl; }
        /**
         * The module code the list presenter asks the server for.
         */
        @Override public String getModuleCode() { return "m01"; }
        /**
         * Records the count and the first exam's title, so data.exams must not be empty here.
         */
        @Override public void initView(ExamModule data) { told.add("list " + data.exams.size() + " " + data.exams.get(0).examTitle); }
        @Override public void addData(ExamModule data) { told.add("more " + data.exams.size()); }
        @Override public void onLoadAll() { told.add("all"); }
        @Override public void OpenExamRecord(int examId, String examName) { told.add("records " + examId); }
    }

    static class RecordScreen extends Screen implements ExamRecordContract.View {
        @Override public void setPresenter(ExamRecordContract.Presenter presenter) {}
        @Override public void updateUserExamsResult(String data) { told.add("user exams " + data); }
        @Override public void continueExamResult(String data) { told.add("continue " + data); }
    }

    @Test
    public void presentersDriveTheCallersView() {
        ExamSteps.startLoggedIn();
        ListScreen view = new ListScreen();
        view.accreditUrl = ExamApi.accreditUrl(ExamSteps.server(), ExamSteps.user());
        ExamListPresenter list = new ExamListPresenter(view);
        list.start();
        // The first page holds two exams, the first titled 健康中国战略解读 结业考试.
        assertEquals("list 2 健康中国战略解读 结业考试", view.await("list"));
        list.onLoadMore();
        view.await("all");
        list.onLoadNewExamPaper(1001, "结业考试");
        // substring(6) drops the 6-character "paper " prefix, leaving the paper URL.
        String paperUrl = view.await("paper ").substring(6);
        assertTrue(paperUrl, paperUrl.contains("/exam/student/exam/paper/json/"));
        list.onOpenExamRecord(1001, "结业考试");
        assertEquals("records 1001", view.await("records"));
        // A page that fails to load ends the loading all the same.
        ExamSteps.network(false);
        // Clearing told stops the earlier "closed" entries from meeting this wait.
        view.told.clear();
        list.onLoadMore();
        view.await("closed");
        ExamSteps.network(true);

        RecordScreen screen = new RecordScreen();
        ExamRecordPresenter records = new ExamRecordPresenter(screen);
        records.updateUserExams(ExamApi.recordsUrl(ExamSteps.server(), ExamSteps.user(), "p001"));
        assertTrue(screen.await("user exams").contains("\"continueExamUrl\":\"" + paperUrl + "\""));
        records.continueExam(paperUrl);
        assertTrue(screen.await("continue").contains("\"leftTime\""));
        // A start the server refuses: its message is shown.
        records.onLoadNewExamPaper(9999, "结业考试");
        assertEquals("toast 考试不存在", screen.await("toast"));
    }
}
