// Stand-in for a Bukkit chunk.
package org.bukkit;

public class Chunk {
}
