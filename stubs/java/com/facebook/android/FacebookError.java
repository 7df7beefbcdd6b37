/*
 * Stand-in for the Facebook SDK's error (com.facebook.android.FacebookError), an error the
 * Facebook service reports; this stand-in reaches no service, so it raises none.
 */
package com.facebook.android;

/**
 * Has only the no-argument constructor and so no message, unlike the SDK's FacebookError, which is
 * built with one.
 */
public class FacebookError extends RuntimeException {
}
