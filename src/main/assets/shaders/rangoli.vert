uniform mat4 u_modelViewProject;
uniform mat4 u_modelViewInv;
uniform vec3 u_lightSrc;
uniform vec3 u_colors[6];
attribute vec4 a_position;
attribute vec3 a_normal;
attribute vec2 a_texCoord0;
attribute float a_index;
varying vec2 v_texCoord;
varying vec3 v_color;

void main()
{
  vec3 light = normalize((u_modelViewInv * vec4(u_lightSrc, 0.0)).xyz);
  v_color = u_colors[int(a_index)] * (0.5 + 0.5 * max(dot(a_normal, light), 0.0));
  v_texCoord = a_texCoord0;
  gl_Position = u_modelViewProject * a_position;
}
