// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit.block;

public interface Sign extends BlockState {
    String getLine(int index);
}
