/*
 * An empty class with no fields or methods.
 */
package com.syvitro.tvcapviet;

public class Snippet {
}
