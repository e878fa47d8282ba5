/*
 * Single-method contract that turns a RawImage into a Result.
 */
package com.velrerix.cruzr.sdk.recognition;

public interface Detectable {
    Result detect(RawImage rawImage);
}
