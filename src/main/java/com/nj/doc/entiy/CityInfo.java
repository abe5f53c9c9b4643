/*
 * Serializable city entry holding an id and a name string, with plain getters and setters.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 城市。
 */
public class CityInfo implements Serializable {
    private static final long serialVersionUID = -3470532647126757975L;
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
