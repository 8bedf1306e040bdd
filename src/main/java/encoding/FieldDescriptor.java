/*
 * Value type that pairs a field name with a map of properties keyed by class. Equality and hashing
 * use both the name and the map, and of() builds a descriptor with no properties.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

/**
 * Describes an encoded field by its name and its properties.
 */
public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  /**
   * Creates a FieldDescriptor with the given name.
   *
   * @param name Name of the corresponding field
   */
  public static FieldDescriptor of(String name) {
    // Collections.emptyMap is unmodifiable, so every descriptor made here has an equal, empty
    // property map.
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("FieldDescriptor{name=");
    sb.append(this.name);
    sb.append(", properties=");
    // Only the map values are printed, not their class keys.
    sb.append(this.properties.values());
    sb.append("}");
    return sb.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    // The name must be non-null or this throws; maps compare by entries, so two descriptors from
    // of() with the same name are equal.
    return this.name.equals(that.name) && this.properties.equals(that.properties);
  }

  @Override
  public final int hashCode() {
    // Mirrors equals, e.g. a name hash of 5 and an empty map's hash of 0 give 31 * 5 + 0 = 155.
    return 31 * this.name.hashCode() + this.properties.hashCode();
  }
}
