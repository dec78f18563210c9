/*
 * Callback with a single no-argument action; it carries no data.
 */
package com.ellavel.czj.javascript;

public interface ActionCallback {

	public void onAction();
}
