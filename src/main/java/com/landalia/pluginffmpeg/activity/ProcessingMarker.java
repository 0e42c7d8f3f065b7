/*
 * Declares an interface with no methods or constants.
 */
package com.landalia.pluginffmpeg.activity;

public interface ProcessingMarker {
}
