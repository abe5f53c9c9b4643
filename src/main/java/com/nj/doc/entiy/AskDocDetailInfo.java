/*
 * Serializable type with no fields beyond a fixed serialVersionUID.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

/**
 * @desc 问医生的详细信息
 */
public class AskDocDetailInfo implements Serializable {
    private static final long serialVersionUID = 6829121471114083884L;
}
