/*
 * One-method contract that takes an async flag and any number of parameters; each implementation
 * decides how to dispatch them.
 */
package com.talnoro.wuye.event;

public interface Notifier {
    void dispatch(final boolean async, final Object... params);
}
