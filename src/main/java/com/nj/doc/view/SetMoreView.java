/*
 * Declares four callbacks: backcode, which receives a string, and three no-argument signals.
 */
package com.nj.doc.view;

public interface SetMoreView extends BaseView {
    void backcode(String s);

    void checkcodestatiu();

    void setpasssucc();

    void changephonesuatiu();
}
