/*
 * Three plain constants, On, Off and Auto, with no fields or methods.
 */
package view;

public enum SwitchMode {
    On,
    Off,
    Auto
}
