/*
 * Declares an empty public class, separate from ResourceBase, with no members.
 */
package com.sl.sdk.resource;

public class ResourceBaseTwo {
}
