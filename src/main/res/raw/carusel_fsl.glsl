precision mediump float;
uniform sampler2D u_Texture0;
uniform float u_Bright;
uniform float u_Alpha;
uniform float u_Saturation;
varying vec2 v_TextureCoord0;
void main() {
    vec4 c = texture2D(u_Texture0, v_TextureCoord0);
    float grey = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    vec3 rgb = mix(vec3(grey), c.rgb, u_Saturation) * u_Bright;
    gl_FragColor = vec4(rgb, c.a * u_Alpha);
}
