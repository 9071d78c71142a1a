// Stand-in for CustomNPC+'s HudComponent: a piece of the HUD.
package noppes.npcs.client.gui.hud;

import net.minecraft.nbt.NBTTagCompound;

public abstract class HudComponent {
    public abstract void load();

    public abstract void save();

    public abstract void loadData(NBTTagCompound compound);

    public abstract void renderEditing();

    public abstract void renderOnScreen(float partialTicks);
}
