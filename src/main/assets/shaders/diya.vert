uniform mat4 u_modelViewProject;
uniform mat4 u_modelView;
uniform mat3 u_normalMatrix;
attribute vec4 a_position;
attribute vec3 a_normal;
attribute vec2 a_texCoord0;
varying vec2 v_texCoord;
varying vec2 v_envCoord;

void main()
{
  vec3 n = normalize(u_normalMatrix * a_normal);
  vec3 r = reflect(normalize(vec3(u_modelView * a_position)), n);
  v_envCoord = r.xy / (2.0 * length(r + vec3(0.0, 0.0, 1.0))) + 0.5;
  v_texCoord = a_texCoord0;
  gl_Position = u_modelViewProject * a_position;
}
