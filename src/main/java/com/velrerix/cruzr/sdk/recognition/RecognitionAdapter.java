/*
 * Indexed data source, a count plus an item per position, for recognizers.
 */
package com.velrerix.cruzr.sdk.recognition;

public interface RecognitionAdapter<T> {
    int getCount();

    T getItem(int position);
}
