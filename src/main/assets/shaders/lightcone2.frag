#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_diffuseMap;
uniform vec3 u_color;
varying vec2 v_texCoord;

void main()
{
  gl_FragColor = vec4(u_color, 1.0) * texture2D(u_diffuseMap, v_texCoord);
}
