/*
 * An empty type: it declares no fields, so parsing into it keeps nothing.
 */
package com.jt.hanyong.http.responsebean;

public class CertificationBean {
}
