/*
 * Two-outcome callback: one method for confirming, one for cancelling.
 */
package com.talnoro.wuye.ui.callback;

public interface ActionListener {
	public void onConfirm();
	public void onCancel();
}
