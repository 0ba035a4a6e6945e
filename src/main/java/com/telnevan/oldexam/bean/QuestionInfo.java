/*
 * One node in a tree of exam questions. A complex question keeps its sub-questions in subs, and
 * each sub-question's parent points back to it. position is an index into whichever list holds the
 * node. Only id, complex and material are fixed at construction; the other fields are filled in by
 * setters.
 */
package com.telnevan.oldexam.bean;

import java.util.ArrayList;

/**
 * 试卷中的一道题（或复合题的一个小问），由试卷 html 切分得到。
 */
public class QuestionInfo {
    private long id;
    private String label;
    private boolean complex;    // 复合题
    private boolean material;   // 材料题
    private int position;       // 在 qList 中的位置；小问为在 subs 中的位置
    /**
     * Null for a top-level question, since only setParent assigns it.
     */
    private QuestionInfo parent;
    /**
     * Null until setSubs; this class never creates the list.
     */
    private ArrayList<QuestionInfo> subs;
    private String content;     // 题目 html

    public QuestionInfo(long id, String label, boolean complex, boolean material) {
        this.id = id;
        this.label = label;
        this.complex = complex;
        this.material = material;
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isComplex() {
        return complex;
    }

    /**
     * 客观题：不是复合题，也没有主观作答框。
     */
    public boolean isObjective() {
        // For example, non-complex content containing the ui-question-textarea marker gives false;
        // null content counts as objective unless the question is complex.
        return !complex && (content == null || !content.contains("ui-question-textarea"));
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public QuestionInfo getParent() {
        return parent;
    }

    public void setParent(QuestionInfo parent) {
        this.parent = parent;
    }

    public ArrayList<QuestionInfo> getSubs() {
        return subs;
    }

    public void setSubs(ArrayList<QuestionInfo> subs) {
        this.subs = subs;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
