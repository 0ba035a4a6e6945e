/* Paper script for phones: shows the saved answers of the question on screen and reports each
 * change to the app (window.__ExamIns); on the review screen, marks answers and offers the error book. */
(function () {
    // The page calls $(document).ready(...); without jQuery only that much is needed.
    if (!window.$) {
        window.$ = function () {
            return {ready: function (f) {
                if (document.readyState !== 'loading') { f(); } else { document.addEventListener('DOMContentLoaded', f); }
            }};
        };
    }
    var ins = window.__ExamIns;

    function all(sel, root) { return Array.prototype.slice.call((root || document).querySelectorAll(sel)); }
    function idOf(q) { return q.id.substring(2); }
    function questions() {
        return all('.ui-question[id]').filter(function (q) { return !q.classList.contains('ui-question-4'); });
    }
    function find(qid) { return document.getElementById('q_' + qid); }
    function parse(s) { try { return s ? JSON.parse(s) : null; } catch (e) { return null; } }

    function answerOf(q) {
        var ta = q.querySelector('textarea');
        if (ta) { return ta.value; }
        var blanks = all('input[type=text]', q);
        if (blanks.length) { return blanks.map(function (i) { return i.value; }).join('|'); }
        return all('input:checked', q).map(function (i) { return i.value; }).join('');
    }
    function show(q, answer) {
        var ta = q.querySelector('textarea');
        if (ta) { ta.value = answer; return; }
        var blanks = all('input[type=text]', q), parts = answer.split('|');
        blanks.forEach(function (i, n) { i.value = parts[n] || ''; });
        all('input[type=radio],input[type=checkbox]', q).forEach(function (i) { i.checked = answer.indexOf(i.value) >= 0; });
    }
    function save(q) { ins.SaveItem(idOf(q), q.getAttribute('data-psq') || '0', answerOf(q)); }

    function showFiles(q, files, scope) {
        var box = q.querySelector('.ui-question-attach');
        if (!box) { return; }
        box.innerHTML = '';
        (files || '').split(',').filter(function (f) { return f; }).forEach(function (f) {
            var img = document.createElement('img');
            img.src = f.indexOf('http') === 0 ? f : String(scope).replace('/exam', '') + f;
            img.className = 'ui-attach-image';
            img.onclick = function () {
                if (ins.isEnterExam()) { ins.viewAttachImage(f, idOf(q), f); } else { ins.viewAttachImage(f, f); }
            };
            box.appendChild(img);
            if (ins.isEnterExam()) {
                var del = document.createElement('span');
                del.className = 'ui-attach-delete';
                del.innerHTML = '&times;';
                del.onclick = function () { ins.deleteAttachFile(idOf(q), f); };
                box.appendChild(del);
            }
        });
    }

    function initExam(q) {
        var saved = parse(ins.getUserAnswer(idOf(q)));
        if (saved) { show(q, String(saved.answer || '')); showFiles(q, saved.file, ''); }
        all('input', q).forEach(function (i) { i.addEventListener('change', function () { save(q); }); });
        all('textarea', q).forEach(function (t) {
            t.addEventListener('focus', function () { ins.setTop(Math.round(t.getBoundingClientRect().top) + 1); });
            t.addEventListener('blur', function () { save(q); });
        });
        var painter = q.querySelector('#btn_open_painter');
        if (painter) { painter.onclick = function () { ins.enterPainterApp(q.id); return false; }; }
    }

    function initReview(q) {
        var qid = idOf(q), mine = parse(ins.getUserAnswer(qid)), right = parse(ins.getQuestionAnswer(qid));
        all('input,textarea', q).forEach(function (i) { i.disabled = true; });
        if (mine) {
            show(q, String(mine.answer || ''));
            showFiles(q, mine.file, '');
            q.classList.add(mine.right === 'true' ? 'ui-answer-right' : 'ui-answer-wrong');
        }
        var box = q.querySelector('.ui-question-answer');
        if (box && right && ins.isAllowSeeAnswer()) {
            box.innerHTML = '<p>正确答案：' + right.answer + '</p><p>解析：' + right.hint + '</p>';
        }
        if (box && ins.isShowJoinErrorBook()) {
            var btn = document.createElement('button');
            btn.className = 'ui-error-book';
            btn.textContent = ins.isAddErrorBook(qid) ? '已加入错题本' : '加入错题本';
            btn.disabled = ins.isAddErrorBook(qid);
            btn.onclick = function () {
                ins.addErrorBook(qid, JSON.stringify({questionId: qid, answer: mine ? mine.answer : '', title: q.querySelector('.ui-question-title').textContent}));
            };
            box.appendChild(btn);
        }
    }

    window.__Exam_PaperInit = function () {
        if (!ins) { return; }
        var exam = ins.isEnterExam();
        questions().forEach(exam ? initExam : initReview);
        all('.ui-attach-file').forEach(function (a) {
            a.onclick = function () { ins.downloadAttachFile(a.getAttribute('data-path'), a.getAttribute('data-name')); return false; };
        });
    };
    window.lose_focus = function () {
        if (document.activeElement && document.activeElement.blur) { document.activeElement.blur(); }
        questions().filter(function (q) { return q.querySelector('textarea'); }).forEach(save);
    };
    window.__OnKeybordHidden = function () { window.scrollTo(0, 0); ins.setTop(0); };
    window.__uploadedCallBack = function (qid, files, scope) {
        var q = find(qid);
        if (q) { showFiles(q, files, scope); save(q); }
    };
    window.__ShowQuestionById = function (id) {
        var q = find(id);
        if (q) { q.scrollIntoView(); }
    };
    window.getQuestionStrCompound = function (qid, json) {
        var o = parse(json) || {}, title = document.querySelector('.ui-question-title');
        o.stem = title ? title.textContent : '';
        ins.doErrorBookApi(qid, JSON.stringify(o));
    };
    window.__addedMistake = function () {
        all('.ui-error-book').forEach(function (b) { b.textContent = '已加入错题本'; b.disabled = true; });
    };
})();
