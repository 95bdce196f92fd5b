/*
 * Declares an empty public class with no fields or methods.
 */
package com.sl.sdk.resource;

public class Reserved {

}
