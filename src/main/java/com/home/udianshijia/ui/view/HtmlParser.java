/*
 * Converts an HTML string to styled text for a TextView while handing each custom tag, with its
 * attributes, to a WuTagHandler. setHtml prepends an inject tag; when Html reports it through
 * handleTag, this object swaps itself in as the reader's ContentHandler and keeps Html's own
 * handler as mWrapped. From then on every SAX event passes through to mWrapped. startElement first
 * saves a copy of the element's attributes, which the handleTag call that Html makes during that
 * event hands on.
 */
package com.home.udianshijia.ui.view;

import android.text.Editable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Html.fromHtml with custom tags that keep their attributes. android.text.Html hands unknown tags to
 * a TagHandler without attributes, so this parser puts itself between the XML reader and Html's
 * converter (on the leading {@code <inject/>} tag) and notes each element's attributes on their
 * way through.
 */
public class HtmlParser implements Html.TagHandler, ContentHandler {
    /**
     * The tag setHtml prepends and handleTag watches for; it is consumed here and never reaches
     * the WuTagHandler.
     */
    private static final String INJECT = "inject";

    private final WuTagHandler mTagHandler;
    /**
     * Html's converter, taken from the reader on the first inject tag. It is null until then, and
     * every forwarding method relies on that swap having happened.
     */
    private ContentHandler mWrapped;
    /**
     * Attributes of the element being opened; empty between elements and for closing tags.
     */
    private Attributes mAttributes = new AttributesImpl();

    private HtmlParser(WuTagHandler tagHandler) {
        mTagHandler = tagHandler;
    }

    /**
     * Shows the HTML in the TextView, custom tags handled by tagHandler, and makes its spans
     * tappable.
     */
    public static void setHtml(TextView textView, String html, WuTagHandler tagHandler) {
        // The self-closing inject tag comes first, so the swap happens before any of the caller's
        // tags are parsed.
        textView.setText(HtmlCompat.fromHtml("<" + INJECT + "/>" + html, HtmlCompat.FROM_HTML_MODE_LEGACY, null,
                new HtmlParser(tagHandler)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (INJECT.equalsIgnoreCase(tag)) {
            // Only the first inject tag swaps. Later calls, including the closing one for inject,
            // would otherwise wrap this parser in itself.
            if (mWrapped == null) {
                mWrapped = xmlReader.getContentHandler();
                xmlReader.setContentHandler(this);
            }
        } else {
            // Opening calls get the attributes saved in startElement; closing calls get the empty
            // set left by endElement.
            mTagHandler.handleTag(opening, tag, output, mAttributes);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // Copied because SAX only promises the Attributes passed in for the length of this call.
        // It is saved before delegating, since Html's startElement is what calls handleTag.
        mAttributes = new AttributesImpl(atts);
        mWrapped.startElement(uri, localName, qName, atts);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Cleared before delegating, so the closing handleTag sees no attributes.
        mAttributes = new AttributesImpl();
        mWrapped.endElement(uri, localName, qName);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        // This and the remaining events pass straight through to Html's converter.
        mWrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        mWrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        mWrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        mWrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        mWrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        mWrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        mWrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        mWrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        mWrapped.skippedEntity(name);
    }
}
