/*
 * String and value-case helpers.
 */
package unnamed;

public final class TextHelpers {
    /**
     * A value case's position among the cases in field-number order; field numbers start at 1.
     */
    public static int caseOrdinal(int caseCode) {
        return caseCode - 1;
    }

    /**
     * Joins the two, a null printing as "null".
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
