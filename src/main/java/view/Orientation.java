/*
 * Two constants naming the horizontal and vertical axes, with no extra data.
 */
package view;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
