/*
 * Stand-in for the Mobage SDK's error: a description only.
 */
package com.mobage.android;

public class Error {
	private final String description;

	public Error(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
