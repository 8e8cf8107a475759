uniform mat4 u_projTrans;
uniform float u_screenScale;
attribute vec4 a_position;
attribute vec4 a_color;
attribute float a_size;
attribute vec4 a_region;
varying vec4 v_color;
varying vec4 v_texCoords;

void main()
{
  v_color = a_color;
  v_texCoords = a_region;
  gl_Position = u_projTrans * a_position;
  gl_PointSize = u_screenScale * a_size / gl_Position.w;
}
