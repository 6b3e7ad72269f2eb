/*
 * Makes licence server managers.
 */
package unnamed;

public interface ManagerFactory {
}
