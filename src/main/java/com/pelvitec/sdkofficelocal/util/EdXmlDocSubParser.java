/*
 * Decides whether a parsed message header contains only edXML elements and builds an EdDocSub from
 * it if so, otherwise returning null. It walks the header content to a depth of three and skips
 * attachment elements with checkEd. It descends only into children whose namespace prefix is
 * edXML. The input stream is always closed after parsing.
 */
package com.pelvitec.sdkofficelocal.util;

import com.pelvitec.sdkofficelocal.edxml.EdDocSub;
import com.pelvitec.sdkofficelocal.edxml.Header;
import com.pelvitec.sdkofficelocal.edxml.IMessageHeader;
import com.pelvitec.sdkofficelocal.edxml.MessageHeader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;

public class EdXmlDocSubParser extends AbstractXmlParser<EdDocSub> {

    /**
     * One shared instance serves all callers because parse keeps all its working state in local
     * variables.
     */
    private static final EdXmlDocSubParser INSTANCE = new EdXmlDocSubParser();

    public static EdXmlDocSubParser getInstance() {
        return INSTANCE;
    }

    @Override
    public EdDocSub parse(InputStream in) throws ParserException {
        // Stays null when any foreign element is found, and the caller receives that null.
        EdDocSub returnValue;
        try {
            Document document = BaseXmlUtils.getDocument(in);
            MessageHeader messageHeader = new MessageHeader();
            // get the header content from the document
            Element headerContent = Header.getContent(document);
            // count non-attachment elements outside the edXML namespace; parse only if there are none
            long listCount = 0;
            List<Element> listChild = headerContent.getChildren();
            if (listChild != null || listChild.size() != 0) {
                for (Iterator<Element> iterator = listChild.iterator(); iterator.hasNext(); ) {
                    Element child = iterator.next();
                    // Attachment and AttachmentEncoded elements are neither counted nor descended
                    // into, whatever they contain.
                    if (checkEd(child)) {

                        // The test uses the prefix text, not the namespace URI. A foreign element
                        // is counted once, and its children are not examined.
                        if (!child.getNamespace().getPrefix().equals("edXML")) {
                            listCount++;
                            continue;
                        }
                        List<Element> listChildSub = child.getChildren();
                        for (Iterator<Element> iteratorSub = listChildSub.iterator(); iteratorSub.hasNext(); ) {
                            Element childSub = iteratorSub.next();
                            if (checkEd(childSub)) {
                                if (!childSub.getNamespace().getPrefix().equals("edXML")) {
                                    listCount++;
                                    continue;
                                }
                                List<Element> listChild1Sub = childSub.getChildren();
                                // This third level is only counted, never descended further, so
                                // elements nested deeper than this are not checked.
                                for (Iterator<Element> iteratorSub1 = listChild1Sub.iterator(); iteratorSub1.hasNext(); ) {
                                    Element childSub1 = iteratorSub1.next();
                                    if (checkEd(childSub1)) {
                                        if (!childSub1.getNamespace().getPrefix().equals("edXML")) {
                                            listCount++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // For example, content > edXML:A > edXML:B > foo:C gives listCount 1 and a null
            // result, while removing foo:C gives 0 and a built EdDocSub.
            if (listCount == 0)
                returnValue = new EdDocSub(Header.fromContent(headerContent, messageHeader));
            else returnValue = null;
        } finally {
            try {
                // This runs after both success and failure. An IOException from close becomes a
                // ParserException, which replaces any exception already leaving the try block.
                in.close();
            } catch (IOException e) {
                throw new ParserException("Error occurs during parsing", e);
            }
        }
        return returnValue;
    }

    @Override
    public Class<? extends IMessageHeader> getMessageHeader() {
        // Matches the MessageHeader instance that parse passes to Header.fromContent.
        return MessageHeader.class;
    }

    public boolean checkEd(Element element) {
        // JDOM's getName returns the local name, so these elements are excluded under any
        // namespace prefix.
        if (element.getName().equals("Attachment") || element.getName().equals("AttachmentEncoded")) {
            return false;
        }
        return true;
    }

}
