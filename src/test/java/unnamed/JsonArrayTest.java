/*
 * Parses texts with JsonArray over a TextParser and checks the values read, the entries that an
 * elision leaves, and the messages of the ParseError thrown for malformed text.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class JsonArrayTest {

  private static JsonArray parse(String text) throws ParseError {
    return new JsonArray(new TextParser(text));
  }

  @Test
  public void parsesValuesAndNestedArrays() throws ParseError {
    // The escaped quote and the four-hex-digit escape give "a\"bA"; 3000000000 is past int range,
    // so it reads as a Long, and 1.5 reads as a Double.
    JsonArray array = parse(" [\"a\\\"b\\u0041\", 12, 3000000000, 1.5, true, null, [1, []]]");
    assertEquals(7, array.length());
    assertEquals("a\"bA", array.get(0));
    assertEquals(new Integer(12), array.get(1));
    assertEquals(new Long(3000000000L), array.get(2));
    assertEquals(new Double(1.5), array.get(3));
    assertEquals(Boolean.TRUE, array.get(4));
    JsonArray nested = (JsonArray) array.get(6);
    assertEquals(2, nested.length());
    assertEquals(0, ((JsonArray) nested.get(1)).length());
  }

  @Test
  public void elisionGivesANullEntryAndATrailingCommaNone() throws ParseError {
    // Semicolons separate like commas. The leading comma leaves an entry that get reports as not
    // found, and the trailing comma adds none, so there are three entries.
    JsonArray array = parse("[,1;2,]");
    assertEquals(3, array.length());
    assertEquals(new Integer(2), array.get(2));
    try {
      array.get(0);
      fail();
    } catch (ParseError e) {
      assertEquals("JSONArray[0] not found.", e.getMessage());
    }
  }

  @Test
  public void malformedTextThrows() {
    // Each text is paired with part of its message: no opening bracket, no separator, text ending
    // after a comma, and an unknown token.
    String[] texts = {"1, 2]", "[1 2]", "[1,", "[x]"};
    String[] messages = {"must start with '['", "Expected a ',' or ']'", "Missing value", "Not a value: x"};
    for (int i = 0; i < texts.length; i++) {
      try {
        parse(texts[i]);
        fail(texts[i]);
      } catch (ParseError e) {
        assertTrue(e.getMessage(), e.getMessage().indexOf(messages[i]) >= 0);
      }
    }
  }
}
