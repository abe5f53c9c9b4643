/*
 * Serializable group of dictionary entries: a code string and the list of DictInfo records that
 * belong to it.
 */
package com.nj.doc.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * 一类字典 (code) 的全部项。
 */
public class DictListData implements Serializable {
    private static final long serialVersionUID = -2155044242747779381L;
    String code;
    List<DictInfo> records;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DictInfo> getRecords() {
        return records;
    }

    public void setRecords(List<DictInfo> records) {
        this.records = records;
    }
}
