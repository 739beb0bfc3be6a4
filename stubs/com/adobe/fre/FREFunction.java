/*
 * Stand-in for the Adobe AIR runtime's extension function, which the host calls by name.
 */
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
