package unnamed;

/**
 * Thrown when a text cannot be parsed.
 */
public final class ParseError extends Exception {

  public ParseError(String message) {
    super(message);
  }
}
