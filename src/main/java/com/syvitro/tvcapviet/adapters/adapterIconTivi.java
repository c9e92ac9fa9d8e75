/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.syvitro.tvcapviet.adapters;

public class adapterIconTivi {
}
