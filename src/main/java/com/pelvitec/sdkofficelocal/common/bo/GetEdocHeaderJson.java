/*
 * Jackson serializes it through the annotated getters as the keys format and docId. The
 * constructor fixes both values.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request header for fetching one document: the requested format (such as "xml") and the docId.
 */
public class GetEdocHeaderJson {

    /**
     * Both values are stored as given, null included.
     */
    public GetEdocHeaderJson(String format, String docId) {
        this.format = format;
        this.docId = docId;
    }

    private String format;
    private String docId;

    @JsonProperty("format")
    public String getFormat() {
        return format;
    }

    @JsonProperty("docId")
    public String getDocId() {
        return docId;
    }
}
