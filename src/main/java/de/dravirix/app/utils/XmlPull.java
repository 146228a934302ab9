/*
 * Turns an XML stream into a list of Country pairs. setFilePath stores the stream, and
 * getCountryList walks its pull events once, keeping the value or code attribute of the latest
 * start tag until a non-blank text arrives to name it. The stream is closed when reading ends, so
 * each stream yields one list.
 */
package de.dravirix.app.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import de.dravirix.app.model.forms.Country;

/**
 * Reads a country list from an XML resource: each element with a "value" (or "code") attribute
 * is a country, its text the shown name.
 */
public class XmlPull {

    private InputStream source;

    public void setFilePath(InputStream source) {
        this.source = source;
    }

    public ArrayList<Country> getCountryList() throws XmlPullParserException, IOException {
        ArrayList<Country> countries = new ArrayList<>();
        // With no stream set, the result is an empty list rather than an error.
        if (source == null) {
            return countries;
        }
        try (InputStream in = source) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    value = parser.getAttributeValue(null, "value");
                    if (value == null) {
                        value = parser.getAttributeValue(null, "code");
                    }
                } else if (event == XmlPullParser.TEXT && value != null && !parser.isWhitespace()) {
                    // For example, <c code="XX"> Name </c> adds ("XX", "Name"). Clearing the value
                    // lets only the first text after a tag count.
                    countries.add(new Country(value, parser.getText().trim()));
                    value = null;
                } else if (event == XmlPullParser.END_TAG) {
                    // A tag that closes without text must not lend its value to a later element's
                    // text.
                    value = null;
                }
            }
        }
        return countries;
    }
}
