/*
 * Immutable holder of one organization's id, name and organization in charge. EdXmlParser builds
 * it from a From or To element, and any of the three may be null.
 */
package com.briveren.xml.base.header;

/**
 * A sending or receiving organization of an edXML message.
 */
public class Organization {

    private final String organId;
    private final String organName;
    private final String organizationInCharge;

    /**
     * Values are stored as given; null marks a child element the parser did not find.
     */
    public Organization(String organId, String organName, String organizationInCharge) {
        this.organId = organId;
        this.organName = organName;
        this.organizationInCharge = organizationInCharge;
    }

    public String getOrganId() {
        return organId;
    }

    public String getOrganName() {
        return organName;
    }

    public String getOrganizationInCharge() {
        return organizationInCharge;
    }
}
