/*
 * Keyboard action choice, read by ordinal: Done is 0, Next is 1.
 */
package com.sl.sdk.widget;

/**
 * ImeOption
 */
enum ImeOption {
    Done,
    Next;
}
