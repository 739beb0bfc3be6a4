/*
 * Stand-in for the Adobe AIR runtime's extension entry point, which the host calls.
 */
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
