/*
 * Bundles attempt records with shared result and score visibility flags. Instances are
 * Java-serializable.
 */
package com.telnevan.oldexam.bean;

import java.io.Serializable;
import java.util.List;

public class ExamRecordData implements Serializable {

    public boolean allowSeeResult;
    public boolean scoreSecret;
    public List<ExamRecord> records;

}
