/*
 * Serializable result of registering a doctor, carrying only the id returned for the new record.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 注册医生的结果。
 */
public class RegDocData implements Serializable {
    private static final long serialVersionUID = -1295574776892591065L;
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
