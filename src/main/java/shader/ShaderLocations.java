/*
 * Holds two shader uniform handles in static fields that every caller in the process shares.
 */
package shader;

/**
 * Uniform locations of the linked texture shader program; -1 until a program has been linked.
 */
public final class ShaderLocations {
    public static int mvpMatrixLocation = -1;
    public static int textureLocation = -1;

    private ShaderLocations() {
    }
}
