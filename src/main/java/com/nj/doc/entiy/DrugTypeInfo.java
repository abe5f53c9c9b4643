/*
 * Serializable drug-category entry holding an id and a name string, with plain getters and
 * setters.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 药品一级分类。
 */
public class DrugTypeInfo implements Serializable {
    private static final long serialVersionUID = 3977152430548447983L;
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
