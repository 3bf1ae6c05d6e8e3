/*
 * Carries the sender code, service type and message type sent as the JSON header of a send
 * request. The JSON keys from, servicetype and messagetype come from the getter annotations.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HeaderJson {

    /**
     * Needed so Jackson can instantiate the header when reading JSON; the fields stay null until
     * they are set.
     */
    public HeaderJson() {

    }

    public HeaderJson(String from, String servicetype, String messagetype) {
        this.from = from;
        this.servicetype = servicetype;
        this.messagetype = messagetype;
    }

    private String from;
    private String servicetype;
    private String messagetype;

    @JsonProperty("from")
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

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
