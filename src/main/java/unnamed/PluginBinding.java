/*
 * What the host hands to a plug-in when it attaches it.
 */
package unnamed;

public interface PluginBinding {
}
