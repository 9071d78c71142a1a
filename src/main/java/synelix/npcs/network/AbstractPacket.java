package synelix.npcs.network;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

import net.minecraft.entity.player.EntityPlayer;

/**
 * A packet of this mod. Its type names it on its channel, so the receiver can create it with its
 * empty constructor before receiveData reads what sendData wrote.
 */
public abstract class AbstractPacket {

    public abstract Enum getType();

    public abstract PacketChannel getChannel();

    public abstract void sendData(ByteBuf out) throws IOException;

    public abstract void receiveData(ByteBuf in, EntityPlayer player) throws IOException;
}
