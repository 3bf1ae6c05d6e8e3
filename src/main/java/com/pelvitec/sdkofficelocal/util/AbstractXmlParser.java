/*
 * Contract for the edXML parsers: parse turns a stream into a T, and getMessageHeader names the
 * IMessageHeader class tied to that parser.
 */
package com.pelvitec.sdkofficelocal.util;

import com.pelvitec.sdkofficelocal.edxml.IMessageHeader;

import java.io.InputStream;

/**
 * A parser that reads one edXML stream into an object of type T.
 */
public abstract class AbstractXmlParser<T> {

    public abstract T parse(InputStream in) throws ParserException;

    public abstract Class<? extends IMessageHeader> getMessageHeader();
}
