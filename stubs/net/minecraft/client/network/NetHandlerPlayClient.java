// Stand-in for Minecraft 1.7.10's client-side connection.
package net.minecraft.client.network;

public class NetHandlerPlayClient {
}
