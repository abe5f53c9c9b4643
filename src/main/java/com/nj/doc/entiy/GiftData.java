/*
 * Serializable class with no fields besides its serialVersionUID.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * 礼物列表的一项。
 */
public class GiftData implements Serializable {
    private static final long serialVersionUID = 2254611062512366840L;
}
