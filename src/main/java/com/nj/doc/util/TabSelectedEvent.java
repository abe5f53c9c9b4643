/*
 * Holds the position of a selected tab as a plain value object.
 */
package com.nj.doc.util;

public class TabSelectedEvent {
    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
