/*
 * Groups one module's identifiers, its question bank reference, its exam count and the list of
 * exams it contains.
 */
package com.telnevan.oldexam.bean;

import com.telnevan.oldexam.base.BaseBean;

import java.util.List;

public class ExamModule extends BaseBean{

    public int moduleId;
    public String moduleName;
    public String moduleCode;
    public int questionBankId;
    public Object questionBankName;
    public int examCount;
    public List<ExamBean> exams;
}
