/*
 * Mutable row for letter-sorted lists. PinyinComparator reads sortLetters, and mobj holds the
 * source object, which callers cast back to its own type.
 */
package com.nj.doc.util;

/**
 * 按拼音排序的一行: 显示的名字、首字母和对应的数据对象。
 */
public class SortModel {
    private String name;
    private String sortLetters;
    private Object mobj;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public Object getMobj() {
        return mobj;
    }

    public void setMobj(Object mobj) {
        this.mobj = mobj;
    }
}
