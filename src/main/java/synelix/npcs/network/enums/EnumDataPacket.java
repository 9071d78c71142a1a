package synelix.npcs.network.enums;

/**
 * Server-to-client packet types. The order matches PacketHandler.DATA_PACKET's classes.
 */
public enum EnumDataPacket {
    BEAM_CLASH_OPEN,
    BEAM_CLASH_RESULT
}
