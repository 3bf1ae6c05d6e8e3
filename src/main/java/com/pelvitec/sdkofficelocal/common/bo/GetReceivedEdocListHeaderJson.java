/*
 * Carries the service type and message type that a received-document list request sends as JSON,
 * under the keys servicetype and messagetype set by the getter annotations.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetReceivedEdocListHeaderJson {

    /**
     * The no-argument constructor lets Jackson create the object before it fills the fields
     * through the setters.
     */
    public GetReceivedEdocListHeaderJson() {
    }

    public GetReceivedEdocListHeaderJson(String servicetype, String messagetype) {
        this.servicetype = servicetype;
        this.messagetype = messagetype;
    }
    private String servicetype;
    private String messagetype;

    @JsonProperty("servicetype")
    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    @JsonProperty("messagetype")
    public String getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }
}
