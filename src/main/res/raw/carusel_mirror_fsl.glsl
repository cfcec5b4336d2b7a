precision mediump float;
uniform sampler2D u_Texture0;
uniform sampler2D u_Texture1;
uniform float u_Alpha;
uniform int u_UseMask;
varying vec2 v_TextureCoord0;
void main() {
    vec4 c = texture2D(u_Texture0, v_TextureCoord0);
    float fade = 1.0 - v_TextureCoord0.y;
    if (u_UseMask != 0) {
        fade = fade * texture2D(u_Texture1, v_TextureCoord0).a;
    }
    gl_FragColor = vec4(c.rgb, c.a * u_Alpha * fade);
}
