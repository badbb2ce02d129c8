/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.evdarel.hawa.Extra;

public interface Marker {
}
