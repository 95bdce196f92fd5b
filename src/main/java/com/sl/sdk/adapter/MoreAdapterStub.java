/*
 * Declares an empty package-private class with no declared members.
 */
package com.sl.sdk.adapter;

class MoreAdapterStub {
}
