package unnamed;

import java.util.Vector;

/**
 * A JSONArray is an ordered sequence of values read from a text wrapped in square brackets.
 * <ul>
 * <li>An extra <code>,</code> <small>(comma)</small> may appear just before the closing bracket.</li>
 * <li>The <code>null</code> value will be inserted when there is <code>,</code> <small>(comma)</small> elision.</li>
 * <li>Values can be separated by <code>;</code> <small>(semicolon)</small> as well as by <code>,</code> <small>(comma)</small>.</li>
 * </ul>
 */
public final class JsonArray {

    private Vector items = new Vector();

    public JsonArray() {
    }
    /**
     * Construct a JSONArray from a source text.
     * @param parser A parser at a text that begins with <code>[</code> <small>(left bracket)</small> and ends with <code>]</code> <small>(right bracket)</small>.
     */
    public JsonArray(TextParser parser) throws ParseError {
        this();
        // Text not starting with '[' throws a ParseError built by the parser.
        if (parser.readChar() == '[') {
            // An immediate ']' gives an empty array.
            if (parser.readChar() == ']') return;
            parser.skip();
            for (;;){
                if (parser.readChar()==',') {
                        parser.skip();
                        items.addElement(null);
                }
                else {
                        parser.skip();
                        items.addElement(parser.readValue());
                }
                // After each value only ']', ',' or ';' may follow; a separator right before ']'
                // ends the array, so a trailing comma adds no entry.
                switch (parser.readChar()) {
                case ']':
                    return;
                case ';':
                case ',':
                    if (parser.readChar()==']') return;
                    parser.skip();
                    break;
                default:
                    throw parser.error("Expected a ',' or ']'");
                }
            }
        } else
            throw parser.error("A JSONArray text must start with '['");
    }
  

    /**
     * Get the object value associated with an index.
     * @param index
     *  The index must be between 0 and length() - 1.
     * @return The object value.
     */
    public final Object get(int index) throws ParseError {
        // Null entries from elision count in length() but make get throw the same error as an
        // index out of range.
        Object o = index >= 0 && index < items.size() ? items.elementAt(index) : null;
        if (o == null) throw new ParseError("JSONArray[" + index + "] not found.");
        return o;
    }
    
    /**
     * Get the length of the JSONArray.
     * @return The length.
     */
    public final int length() {
        return items.size();
    }

}
