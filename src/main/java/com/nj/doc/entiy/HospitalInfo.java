/*
 * Serializable hospital entry holding an id and a name string, with plain getters and setters.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 医院。
 */
public class HospitalInfo implements Serializable {
    private static final long serialVersionUID = -172237242060633201L;
    String id;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
