/*
 * An empty class with no members; BaseActivity only creates one instance.
 */
package com.syrato.base;

@SuppressWarnings("unused")
public class Placeholder {

}
