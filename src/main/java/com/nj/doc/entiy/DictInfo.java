/*
 * Serializable pair of an itemText string and an itemValue string, with getters and setters;
 * either may be null if never set.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 字典项。
 */
public class DictInfo implements Serializable {
    private static final long serialVersionUID = -533446135244924212L;
    String itemText;
    String itemValue;

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
