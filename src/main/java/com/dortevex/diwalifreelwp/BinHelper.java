/*
 * Static readers for a little-endian binary model format layered on DataInputStream. readInt,
 * readShort and readFloat swap the byte order, and readString reads null-terminated text.
 * readMesh, readPolyLine and readPolyLine2D build libGDX meshes and point lists from those
 * primitives. readMesh fills the shared static staging arrays on every call, so two calls must not
 * run at the same time.
 */
package com.dortevex.diwalifreelwp;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BinHelper
{
	// values are stored little-endian, DataInputStream reads big-endian
	public static int readInt(DataInputStream reader) throws IOException
	{
		int val = reader.readInt();
		// Example: bytes 01 02 03 04 read as 0x01020304; the shifts move 0x01 to the low byte and
		// 0x04 to the top, giving 0x04030201. The >>> stops the top byte from sign-extending.
		return val >>> 24 | val << 24 |
				val << 8 & 0x00ff0000 |
				val >> 8 & 0x0000ff00;
	}
	
	public static short readShort(DataInputStream reader) throws IOException
	{
		// readShort sign-extends, but the masks drop the extended bits: 0x0102 becomes 0x0201.
		int val = reader.readShort();
		return (short)(val << 8 & 0xff00 | val >> 8 & 0x00ff);
	}
	
	public static float readFloat(DataInputStream reader) throws IOException
	{
		int val = reader.readInt();
		// Same byte swap as readInt, after which the bits are taken as an IEEE 754 float.
		return Float.intBitsToFloat(val >>> 24 | val << 24 |
				val << 8 & 0x00ff0000 |
				val >> 8 & 0x0000ff00);
	}
	
	public static String readString(DataInputStream reader) throws IOException
	{
		// A string plus its terminator must fit in 256 bytes; a longer one throws
		// ArrayIndexOutOfBoundsException, and end of stream before a terminator throws
		// EOFException.
		byte[] buff = new byte[256];
		int i = 0;
		while (true)
		{
			byte b = reader.readByte();
			buff[i++] = b;
			if ( b == '\0' )
				break;
		}
		// i counts the terminator, so i - 1 characters are kept, decoded with the platform default
		// charset.
		return new String( buff ).substring(0, i - 1);
	}
	
	/**
	 * Staging stride: a vertex takes 8 floats (3 position, 3 normal, 2 texture coordinates), or 9
	 * when indexed, so 11 per vertex leaves spare room.
	 */
	private static final int VERTEX_SIZE = 11;
	private static final VertexAttributes attributes = new VertexAttributes(new VertexAttribute(VertexAttributes.Usage.Position, 3, "a_position"),
        																new VertexAttribute(VertexAttributes.Usage.Normal, 3, "a_normal"),
        																new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, "a_texCoord0"));
	/**
	 * The indexed layout adds a one-float a_index attribute after the texture coordinates, which
	 * matches the extra float readMesh writes per vertex.
	 */
	private static final VertexAttributes coloredAttributes = new VertexAttributes(new VertexAttribute(VertexAttributes.Usage.Position, 3, "a_position"),
			new VertexAttribute(VertexAttributes.Usage.Normal, 3, "a_normal"),
			new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, "a_texCoord0"),
			new VertexAttribute(VertexAttributes.Usage.Generic, 1, "a_index"))
;
	
	//ok first lets read all that mesh data -- note we first read into a big array and copy when done
	//so we don't need to put a bunch of casts in the middle of reading
	static float[] verts = new float[100000 * VERTEX_SIZE];
	/**
	 * Holds at most 100000 triangles of three indices each; larger input throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static short[] indices = new short[300000];
	
	public static Mesh readMesh(DataInputStream reader, boolean indexed) throws IOException
	{
		// The first count is triangles, each stored as three shorts, so n ends at 3 × count; for
		// example, 2 triangles give n = 6.
		int num = readInt( reader ); 
		int n = 0;
		for (int i = 0; i < num; ++i)
		{
			indices[n++] = readShort(reader); 
			indices[n++] = readShort(reader);
			indices[n++] = readShort(reader);
		}
		// The second count is vertices, packed densely, so v ends at num × 8, or num × 9 when
		// indexed.
		num = readInt( reader );
		int v = 0;
		for (int i = 0; i < num; ++i)
		{
			verts[v++] = readFloat( reader ); 
			verts[v++] = readFloat( reader ); 
			verts[v++] = readFloat( reader );
			
			verts[v++] = readFloat( reader );
			verts[v++] = readFloat( reader );
			verts[v++] = readFloat( reader );
			
			verts[v++] = readFloat( reader );
			verts[v++] = readFloat( reader );
			if( indexed )
			{
				// The stored index is shifted down by one, so a file value of 1 becomes 0.
				verts[v++] = readFloat(reader) - 1.0f;
			}
		}
		
		Mesh mesh;
		// The mesh is sized for exactly num vertices and n indices, and its attribute layout must
		// match the floats written per vertex above.
		if (indexed)
			mesh = new Mesh(true, num, n, coloredAttributes);
		else
			mesh = new Mesh(true, num, n, attributes);
		mesh.setVertices(verts,0,v);
		mesh.setIndices(indices,0,n);
		return mesh;
	}
	
	public static ArrayList<Vector3> readPolyLine(DataInputStream reader) throws IOException
	{
		// The count is a signed short, so 0x8000 and above read as negative and return null, the
		// same as an empty line.
		int count = readShort(reader);
		if (count < 1)
			return null;
		
		ArrayList<Vector3> points = new ArrayList<Vector3>(count);
		for (int i = 0; i < count; ++i)
			points.add(new Vector3(readFloat( reader ), readFloat( reader ), readFloat(reader)));
		
		return points;
	}
	
	public static Vector2[] readPolyLine2D(DataInputStream reader, float scale) throws IOException
	{
		int count = readShort(reader);
		if (count < 1)
			return null;
		
		Vector2[] points = new Vector2[count];
		for (int i = 0; i < count; ++i)
		{
			// Both coordinates are multiplied by scale; Java evaluates arguments left to right, so
			// x is read before y.
			points[i] = new Vector2( readFloat( reader )*scale, readFloat( reader )*scale);
		}
		
		return points;
	}
	
}
