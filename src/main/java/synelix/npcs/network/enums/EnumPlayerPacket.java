package synelix.npcs.network.enums;

/**
 * Client-to-server packet types. The order matches PacketHandler.PLAYER_PACKET's classes.
 */
public enum EnumPlayerPacket {
    BEAM_CLASH_CLICK
}
