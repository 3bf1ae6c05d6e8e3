package com.pelvitec.sdkofficelocal.common.bo;

import javax.xml.bind.annotation.XmlType;

/**
 * A recipient, with the same children as From.
 */
@XmlType(name = "To")
public class To extends From {
}
