// Stand-in for the vendor's string decoder (package helpers): decodes nothing; every call gives the empty string, so no hidden text is revealed.
package helpers;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return "";
    }
}
