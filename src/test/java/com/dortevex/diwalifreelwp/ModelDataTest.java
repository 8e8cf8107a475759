/*
 * Writes little-endian binary data into a buffer and feeds it to BinHelper's readers and to
 * Models. The tests check plain values, polylines, and meshes and flames looked up by name. The
 * helpers append in call order, so each test's sequence of calls is the data layout. reader and
 * the Models constructor take only the bytes written so far.
 */
package com.dortevex.diwalifreelwp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelDataTest
{
	/**
	 * JUnit makes a new instance per test method, so each test starts with an empty buffer.
	 */
	private final ByteBuffer blob = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);

	private DataInputStream reader()
	{
		return new DataInputStream(new ByteArrayInputStream(Arrays.copyOf(blob.array(), blob.position())));
	}

	private void string(String text)
	{
		// Strings are zero-terminated, as readString takes them here.
		blob.put(text.getBytes()).put((byte) 0);
	}

	/** One triangle; each vertex is position, normal, texture coordinates and, when indexed, its index. */
	private void mesh(String name, boolean indexed)
	{
		string(name);
		// Two ints surround three shorts, 0, 1 and 2, before the three vertices. The test later
		// expects three indices and three vertices from this.
		blob.putInt(1).putShort((short) 0).putShort((short) 1).putShort((short) 2).putInt(3);
		for (int v = 0; v < 3; v++)
		{
			for (int f = 0; f < 8; f++)
				blob.putFloat(v * 10 + f);
			if (indexed)
				blob.putFloat(v + 1);
		}
	}

	private void flame(String name, float x)
	{
		string(name);
		// A flame is a name and five floats. The test reads x, 2, 3 back as pos and the fifth
		// float as height.
		blob.putFloat(x).putFloat(2).putFloat(3).putFloat(4).putFloat(5);
	}

	@Test
	public void readsLittleEndianValuesAndPolylines() throws IOException
	{
		// -2 as an int and as a short checks sign handling in the little-endian reads.
		blob.putInt(-2).putShort((short) -2).putFloat(1.5f);
		string("diya");
		// A polyline is a short count, then three floats per point.
		blob.putShort((short) 2).putFloat(1).putFloat(2).putFloat(3).putFloat(4).putFloat(5).putFloat(6);
		// The 2D reader scales each coordinate by its argument, here 3: (1, -2) becomes (3, -6).
		blob.putShort((short) 1).putFloat(1).putFloat(-2);
		// A count of zero makes both readers return null rather than an empty list.
		blob.putShort((short) 0).putShort((short) 0);
		DataInputStream in = reader();
		assertEquals(-2, BinHelper.readInt(in));
		assertEquals(-2, BinHelper.readShort(in));
		assertEquals(1.5f, BinHelper.readFloat(in), 0);
		assertEquals("diya", BinHelper.readString(in));
		ArrayList<Vector3> line = BinHelper.readPolyLine(in);
		assertEquals(Arrays.asList(new Vector3(1, 2, 3), new Vector3(4, 5, 6)), line);
		assertArrayEquals(new Vector2[] { new Vector2(3, -6) }, BinHelper.readPolyLine2D(in, 3));
		assertNull(BinHelper.readPolyLine(in));
		assertNull(BinHelper.readPolyLine2D(in, 1));
	}

	@Test
	public void modelsGiveMeshesAndFlamesByName()
	{
		// Starting the wallpaper first gives Gdx the files and graphics that the atlas and meshes
		// need.
		new WallpaperHost();
		blob.putInt(1).putInt(1).putInt(3);
		mesh("plain", false);
		mesh("rangoli", true);
		flame("ring", 1);
		// Both flames named ring are kept in file order, so get(1) is the second one, with x -1.
		flame("ring", -1);
		flame("diya", 0);
		Models models = new Models(new TextureAtlas(Gdx.files.internal("tex/pack")), Arrays.copyOf(blob.array(), blob.position()));

		Mesh plain = models.getMesh("plain");
		assertEquals(3, plain.getNumVertices());
		assertEquals(3, plain.getNumIndices());
		float[] vertices = new float[27];
		models.getMesh("rangoli").getVertices(vertices);
		assertEquals(10, vertices[9], 0);
		assertArrayEquals(new float[] { 0, 1, 2 }, new float[] { vertices[8], vertices[17], vertices[26] }, 0);

		assertEquals(2, models.getFlames("ring").size());
		assertEquals(new Vector3(-1, 2, 3), models.getFlames("ring").get(1).pos);
		assertEquals(5, models.getFlames("ring").get(1).height, 0);
		// Unknown names give null for both flames and meshes.
		assertNull(models.getFlames("none"));
		assertNull(models.getMesh("none"));
	}
}
