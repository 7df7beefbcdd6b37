/*
 * Stand-in for the Facebook SDK's dialog error (com.facebook.android.DialogError): why the
 * sign-in dialog failed.
 */
package com.facebook.android;

/**
 * The SDK's DialogError also carries an error code and the failing URL; this one keeps only the
 * message.
 */
public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
