/*
 * Package-private holder of class name, method name, line and description fields.
 */
package com.pelvitec.sdkofficelocal.util;

class LogStruct {
    String className;
    int lineOfCode;
    String methodName;
    String description;
}
