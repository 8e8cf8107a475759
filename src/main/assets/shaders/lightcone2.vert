uniform mat4 u_modelViewProject;
uniform float u_offset;
attribute vec4 a_position;
attribute vec2 a_texCoord0;
varying vec2 v_texCoord;

void main()
{
  v_texCoord = a_texCoord0 + vec2(u_offset, 0.0);
  gl_Position = u_modelViewProject * a_position;
}
