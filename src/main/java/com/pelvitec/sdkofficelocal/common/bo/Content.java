/*
 * Serves as a JAXB-mapped holder for a response content block, with field access. It holds the
 * metadata and response data as strings, a receive date, a wrapped list of errors, and metadata
 * read as a MetaData object. Because the access type is FIELD, marshalling reads and writes the
 * fields directly, so the getters and setters are only for Java callers.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Content")
public class Content {
    @XmlElement(name = "MetaData")
    protected String metaData;

    @XmlElement(name = "ReceiveDate")
    protected String receiveDate;
    @XmlElement(name = "ResponseData")
    protected String responseData;

    /**
     * Errors are read and written as Error elements nested inside a single ErrorList wrapper
     * element, not directly under Content.
     */
    @XmlElementWrapper(name = "ErrorList")
    @XmlElement(name = "Error")
    private List<Error> errorList;

    /**
     * Holds the MetaData element as a structured MetaData object, beside the plain string form
     * kept in metaData.
     */
    @XmlElement(name = "MetaData")
    protected MetaData metaAttach;
    
    /**
     * @return the metaData
     */
    public String getMetaData() {
        return metaData;
    }

    /**
     * @param metaData the metaData to set
     */
    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    /**
     * @return the receiveDate
     */
    public String getReceiveDate() {
        return receiveDate;
    }

    /**
     * @param receiveDate the receiveDate to set
     */
    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    /**
     * @return the errorList
     */
    public List<Error> getErrorList() {
        return errorList;
    }

    /**
     * @param errorList the errorList to set
     */
    public void setErrorList(List<Error> errorList) {
        this.errorList = errorList;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    /**
     * @return the metaAttach
     */
    public MetaData getMetaAttach() {
        return metaAttach;
    }

    /**
     * @param metaAttach the metaAttach to set
     */
    public void setMetaAttach(MetaData metaAttach) {
        this.metaAttach = metaAttach;
    }

}
