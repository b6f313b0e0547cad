/*
 * Apache HttpClient redirect handler that refuses every redirect: isRedirectRequested always
 * returns false, and getLocationURI reads the status code, discards it, and returns null.
 */
package com.garnelio.tools.util;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

class NoRedirectHandler implements RedirectHandler {
	public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
		return false;
	}

	public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
		response.getStatusLine().getStatusCode();
		return null;
	}
}
