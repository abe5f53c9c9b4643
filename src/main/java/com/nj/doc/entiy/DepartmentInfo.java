/*
 * Serializable department node with an id and a name; children holds nested DepartmentInfo entries
 * of the same type, so the data forms a tree.
 */
package com.nj.doc.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * 科室, children 为二级科室。
 */
public class DepartmentInfo implements Serializable {
    private static final long serialVersionUID = -3521289658049934810L;
    String id;
    String name;
    /**
     * May be null or empty; code that walks the tree should check for both.
     */
    List<DepartmentInfo> children;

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

    public List<DepartmentInfo> getChildren() {
        return children;
    }

    public void setChildren(List<DepartmentInfo> children) {
        this.children = children;
    }
}
