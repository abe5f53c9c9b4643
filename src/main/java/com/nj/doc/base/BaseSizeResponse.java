/*
 * Holds the paging counters total, size, current and pages as package-private ints, with no
 * accessors.
 */
package com.nj.doc.base;

import java.io.Serializable;

/**
 * 分页数据的公共部分。
 */
public class BaseSizeResponse implements Serializable {
    private static final long serialVersionUID = -3364505232346829745L;
    int total;
    int size;
    int current;
    int pages;
}
