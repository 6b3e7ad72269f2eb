/*
 * The one unit value, the result of a step that returns nothing.
 */
package unnamed;

public enum UnitValue {
    INSTANCE
}
