// Stand-in for FML 1.7.10's NetworkRegistry: opens in-process event-driven channels.
package cpw.mods.fml.common.network;

public enum NetworkRegistry {
    INSTANCE;

    public FMLEventChannel newEventDrivenChannel(String name) {
        return new FMLEventChannel();
    }
}
