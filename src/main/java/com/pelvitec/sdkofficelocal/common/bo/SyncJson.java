/*
 * Carries the paging and incremental-sync parameters of a synchronization request, which Jackson
 * serializes under the keys page and lastTime.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SyncJson {
    public SyncJson(Integer page, String lastTime) {
        this.page = page;
        this.lastTime = lastTime;
    }
    /**
     * Each partial constructor leaves the field it does not take as null; for example, SyncJson(2)
     * gives page 2 and lastTime null.
     */
    public SyncJson(Integer page) {
        this.page = page;
    }
    public SyncJson(String lastTime) {
        this.lastTime = lastTime;
    }
    public SyncJson() {

    }
    private Integer page;
    private String lastTime;
    
    @JsonProperty("page")
    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
    
    @JsonProperty("lastTime")
    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
    
}
