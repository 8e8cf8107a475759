#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_diffuseMap;
varying vec2 v_texCoord;
varying vec3 v_color;

void main()
{
  gl_FragColor = vec4(v_color * texture2D(u_diffuseMap, v_texCoord).rgb, 1.0);
}
