/*
 * Single-method callback, onTouchEditText, taking no arguments and returning nothing.
 */
package com.nj.chatdocinput.listener;

public interface OnClickEditTextListener {
    void onTouchEditText();
}
