/*
 * A single callback that receives an untyped result object.
 */
package com.startapp.android.publish.common;

public interface ResultListener {
	void onResult(Object data);
}
