/*
 * Runnable that finishes the VisitorActivity reached through its callback; it is posted one second
 * after a successful submission.
 */
package com.talnoro.wuye.ui.activity;

final class VisitorSubmitFinisher implements Runnable {

    final VisitorSubmitCallback callback;

    VisitorSubmitFinisher(VisitorSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.finish();
    }

}
