/*
 * Callbacks for a string from backcode, a checkcodestatiu signal and a string result from
 * registerback.
 */
package com.nj.doc.view;

public interface RegisterView extends BaseView {
    void backcode(String s);

    void checkcodestatiu();

    void registerback(String b);
}
