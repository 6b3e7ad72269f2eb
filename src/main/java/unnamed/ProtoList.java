/*
 * The list of a repeated string field.
 */
package unnamed;

import java.util.ArrayList;

public final class ProtoList extends ArrayList {
}
