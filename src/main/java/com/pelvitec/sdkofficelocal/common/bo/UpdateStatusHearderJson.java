/*
 * Jackson request header whose values are fixed by the constructor. The annotated getters emit the
 * keys docId, status and identifyReceive, and nothing checks the values, so a null is written as
 * JSON null.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request header for changing a document's status, with the identity that records the change.
 */
public class UpdateStatusHearderJson {

    /**
     * Status is taken as text, so a numeric code must be converted by the caller.
     */
    public UpdateStatusHearderJson(String docId, String status, String identifyReceive) {
        this.docId = docId;
        this.status = status;
        this.identifyReceive = identifyReceive;
    }

    private String docId;
    private String status;
    private String identifyReceive;

    @JsonProperty("docId")
    public String getDocId() {
        return docId;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("identifyReceive")
    public String getIdentifyReceive() {
        return identifyReceive;
    }
}
