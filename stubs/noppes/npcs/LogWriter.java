// Stand-in for CustomNPC+'s LogWriter: its lines go to standard error.
package noppes.npcs;

public class LogWriter {
    public static void info(String message) {
        System.err.println("[CustomNpcs] " + message);
    }

    public static void error(String message) {
        System.err.println("[CustomNpcs] ERROR " + message);
    }
}
