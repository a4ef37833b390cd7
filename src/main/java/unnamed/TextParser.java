package unnamed;

/**
 * Reads values out of a text, one character at a time, for JsonArray.
 */
public final class TextParser {

  private String text;
  private int position;

  public TextParser(String text) {
    this.text = text;
  }

  /** The next character, or 0 past the end of the text. */
  private char next() {
    char c = position < text.length() ? text.charAt(position) : 0;
    position++;
    return c;
  }

  /** The next character that is not white space, or 0 at the end. */
  public char readChar() {
    char c;
    do {
      c = next();
    } while (c != 0 && c <= ' ');
    return c;
  }

  /** Steps back one character, so it is read again. */
  public void skip() {
    position--;
  }

  /**
   * Reads one value: a quoted string, a nested array, true, false, null or a number (Integer,
   * Long or Double).
   */
  public Object readValue() throws ParseError {
    char c = readChar();
    if (c == '"') {
      return readString();
    }
    if (c == '[') {
      skip();
      return new JsonArray(this);
    }
    StringBuffer token = new StringBuffer();
    while (c > ' ' && ",;:]}[{\"".indexOf(c) < 0) {
      token.append(c);
      c = next();
    }
    skip();
    String s = token.toString();
    if (s.equals("true")) {
      return Boolean.TRUE;
    }
    if (s.equals("false")) {
      return Boolean.FALSE;
    }
    if (s.equals("null")) {
      return null;
    }
    try {
      return new Integer(Integer.parseInt(s));
    } catch (NumberFormatException e) {
    }
    try {
      return new Long(Long.parseLong(s));
    } catch (NumberFormatException e) {
    }
    try {
      return new Double(Double.parseDouble(s));
    } catch (NumberFormatException e) {
      throw error(s.length() == 0 ? "Missing value" : "Not a value: " + s);
    }
  }

  private String readString() throws ParseError {
    StringBuffer sb = new StringBuffer();
    for (;;) {
      char c = next();
      if (c == '"') {
        return sb.toString();
      }
      if (c == 0 || c == '\n' || c == '\r') {
        throw error("Unterminated string");
      }
      if (c == '\\') {
        c = next();
        switch (c) {
          case 'b':
            c = '\b';
            break;
          case 'f':
            c = '\f';
            break;
          case 'n':
            c = '\n';
            break;
          case 'r':
            c = '\r';
            break;
          case 't':
            c = '\t';
            break;
          case 'u':
            try {
              c = (char) Integer.parseInt(text.substring(position, position + 4), 16);
            } catch (RuntimeException e) {
              throw error("Illegal escape");
            }
            position += 4;
            break;
          default:
            // \" \\ and \/ stand for the character itself.
            if ("\"\\/".indexOf(c) < 0) {
              throw error("Illegal escape");
            }
        }
      }
      sb.append(c);
    }
  }

  /** A ParseError that names the position in the text. */
  public ParseError error(String message) {
    return new ParseError(message + " at character " + position);
  }
}
