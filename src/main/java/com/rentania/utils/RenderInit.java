/*
 * Holds one static method and no state; init writes -1 into two static fields of ShaderLocations.
 */
package com.rentania.utils;

import shader.ShaderLocations;

/**
 * Prepares the shared render state before a game scene builds its textures and shaders: the
 * uniform locations kept for the texture shader are cleared, so they are read again from the
 * program linked for this scene rather than from one linked for an earlier GL context.
 */
public final class RenderInit {
    private RenderInit() {
    }

    public static void init() {
        // -1 is what glGetUniformLocation reports for an unknown uniform.
        ShaderLocations.mvpMatrixLocation = -1;
        ShaderLocations.textureLocation = -1;
    }
}
