package encoding;

import java.io.IOException;

/**
 * A context that collects the fields of an object being encoded.
 */
public interface FieldEncoderContext {

  /**
   * Add a long value.
   *
   * @param FIELD The field to add.
   * @param LONG_VALUE The long value to add.
   */
  FieldEncoderContext addLong(FieldDescriptor FIELD, long LONG_VALUE) throws IOException;

  /**
   * Add a int value.
   *
   * @param FIELD The field to add.
   * @param INT_VALUE The int value to add.
   */
  FieldEncoderContext addInt(FieldDescriptor FIELD, int INT_VALUE) throws IOException;

  /**
   * Add an object value.
   *
   * @param FIELD The field to add.
   * @param VALUE The object to add.
   */
  FieldEncoderContext addObject(FieldDescriptor FIELD, Object VALUE) throws IOException;

  /**
   * Add a boolean value.
   *
   * @param FIELD The field to add.
   * @param BOOLEAN_VALUE The boolean value to add.
   */
  FieldEncoderContext addBoolean(FieldDescriptor FIELD, boolean BOOLEAN_VALUE) throws IOException;
}
