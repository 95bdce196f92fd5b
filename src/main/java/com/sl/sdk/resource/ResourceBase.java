/*
 * Empty class whose instances DialogDownloadCancelIds and DialogShowAccountIds take in their
 * constructors.
 */
package com.sl.sdk.resource;

public class ResourceBase {
}
