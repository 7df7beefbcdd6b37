/*
 * Stand-in for the Olleh in-app billing library's API answer (com.kt.olleh.inapp.net.Response),
 * the common type of what OnInAppListener.OnResultAPI receives.
 */
package com.kt.olleh.inapp.net;

public abstract class Response {
}
