package synelix.npcs.controllers.beamclash.data;

/**
 * Result grades shown by the Beam Clash HUD.
 */
public enum BeamClashResult {
    /**
     * Order matters: showResult indexes values() by the received byte, so reordering changes which
     * grade is shown.
     */
    FALHOU,
    MAU,
    MÉDIO,
    BOM,
    INCRÍVEL,
    PERFEITO
}
