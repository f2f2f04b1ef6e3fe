/*
 * Runnable that finishes the SuggestionsActivity reached through its callback; it is posted after
 * a successful submission.
 */
package com.talnoro.wuye.ui.activity;

final class SuggestionsFinisher implements Runnable {

    final SuggestionsCallback callback;

    SuggestionsFinisher(SuggestionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.finish();
    }

}
