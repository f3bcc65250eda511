// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
