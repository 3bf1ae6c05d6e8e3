/*
 * Declares an empty edxml body type with no fields or behavior.
 */
package com.pelvitec.sdkofficelocal.edxml;

public class Body {

}
