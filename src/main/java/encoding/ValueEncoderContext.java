package encoding;

import java.io.IOException;

/**
 * A context that collects primitive values being encoded.
 */
public interface ValueEncoderContext {

  /**
   * Add a String value.
   *
   * @param STRING_VALUE The String to add.
   */
  ValueEncoderContext addString(String STRING_VALUE) throws IOException;

  /**
   * Add a Boolean value.
   *
   * @param BOOLEAN_VALUE The Boolean to add.
   */
  ValueEncoderContext addBooleanValue(boolean BOOLEAN_VALUE) throws IOException;
}
