/*
 * An empty class with no members or behaviour.
 */
package com.jt.hanyong.main.home.adapters;

public class PlaceholderAdapter {

}
