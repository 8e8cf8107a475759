#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_diffuseMap;
uniform sampler2D u_envMap;
uniform vec4 u_color;
uniform vec4 u_lightColor;
varying vec2 v_texCoord;
varying vec2 v_envCoord;

void main()
{
  vec4 base = texture2D(u_diffuseMap, v_texCoord);
  vec3 env = texture2D(u_envMap, v_envCoord).rgb;
  gl_FragColor = vec4(base.rgb * u_lightColor.rgb + u_color.rgb + env * 0.3, base.a);
}
