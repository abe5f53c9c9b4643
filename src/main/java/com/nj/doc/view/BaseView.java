/*
 * Base contract for each view interface in this package; it adds completion, error, progress and
 * swipe hooks to Mosby's MvpView.
 */
package com.nj.doc.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseView extends MvpView {
    void onCompleted();

    void onError(Throwable e);

    void showProgress();

    void showSwipe();

}
