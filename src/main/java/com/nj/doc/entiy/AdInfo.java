/*
 * Serializable ad entry with id, resourceUrl and title strings and plain getters and setters; the
 * fixed serialVersionUID keeps the serialized class version stable when members change.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 广告。
 */
public class AdInfo implements Serializable {
    private static final long serialVersionUID = -2814409114471009789L;
    String id;
    String resourceUrl;
    String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
