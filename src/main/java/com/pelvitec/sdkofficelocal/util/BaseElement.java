/*
 * Base for elements that write themselves out. A subclass implements accumulate(parent) with the
 * protected helpers. These append children in call order, so the order of calls fixes the order of
 * elements in the output.
 */
package com.pelvitec.sdkofficelocal.util;

import org.jdom2.Element;

/**
 * An edXML element that writes itself under a parent element with accumulate. New children take
 * the parent's namespace.
 */
public abstract class BaseElement {

    public abstract void accumulate(Element parent);

    /**
     * Adds an empty child and returns it, so the caller can write into it.
     */
    protected Element accumulate(Element parent, String name) {
        // Using the parent's namespace keeps each child in that namespace without the subclass
        // passing it.
        Element child = new Element(name, parent.getNamespace());
        parent.addContent(child);
        return child;
    }

    /**
     * Adds a child holding the value; a null value is left out.
     */
    protected void accumulate(Element parent, String name, String value) {
        if (value != null) {
            accumulate(parent, name).setText(value);
        }
    }

    protected void accumulate(Element parent, String name, int value) {
        // An int is written as decimal text, so 5 becomes "5"; unlike a null String, it is never
        // left out.
        accumulate(parent, name, String.valueOf(value));
    }

    /**
     * Value of the attribute, or null when the element does not carry it.
     */
    public static String getAttribute(Element element, String name) {
        return element.getAttributeValue(name);
    }
}
