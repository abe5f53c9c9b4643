/*
 * Serializable node for one province: its id, its name and the list of CityInfo entries under it.
 */
package com.nj.doc.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * 省份及其城市 (assets/city.xml)。
 */
public class ProvinceInfo implements Serializable {
    private static final long serialVersionUID = -3696924657747961324L;
    String id;
    String name;
    /**
     * Null until set; setChildren keeps the given list rather than a copy.
     */
    List<CityInfo> children;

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

    public List<CityInfo> getChildren() {
        return children;
    }

    public void setChildren(List<CityInfo> children) {
        this.children = children;
    }
}
