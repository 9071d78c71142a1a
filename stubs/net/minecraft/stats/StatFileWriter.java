// Stand-in for Minecraft 1.7.10's StatFileWriter.
package net.minecraft.stats;

public class StatFileWriter {
}
