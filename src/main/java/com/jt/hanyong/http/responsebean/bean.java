/*
 * Declares an empty public class named bean with no fields or methods.
 */
package com.jt.hanyong.http.responsebean;

public class bean {
}
