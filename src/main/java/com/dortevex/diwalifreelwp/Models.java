/*
 * Parses one byte array into GPU meshes and candle flame decals, both looked up by name. The
 * constructor reads in a fixed order: three counts, then the named plain meshes, then named meshes
 * read with BinHelper's flag set to true, and then flame records. The bytes must follow that exact
 * layout. Callers fetch items by name and call dispose once to release the meshes.
 */
package com.dortevex.diwalifreelwp;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.math.Vector3;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class Models {

	public class Flame {

		Vector3 pos;
		float height, width;
		Decal decal;

		public Flame(TextureAtlas atlas, Vector3 pos, float width, float height) {
			this.pos = pos;
			this.height = height;
			this.width = width;

			// Uses frame 0 of the candleflame region. Source-alpha, one blending adds the flame
			// colour onto whatever is behind it, so flames brighten rather than cover the scene.
			decal = Decal.newDecal(atlas.findRegion("candleflame", 0));
			decal.setBlending(GL20.GL_SRC_ALPHA,
					GL20.GL_ONE);
			decal.setPosition(pos.x, pos.y, pos.z);
			decal.setDimensions(width, height);
		}
	}

	private ArrayList<Mesh> meshes;
	private HashMap<String, Mesh> meshNames;
	private HashMap<String, ArrayList<Flame>> flames;

	public Models(TextureAtlas atlas, byte[] in) {
		try {
			DataInputStream reader = new DataInputStream(
					new ByteArrayInputStream(in));

			int numMeshes = BinHelper.readInt(reader);
			int numRangoliMeshes = BinHelper.readInt(reader);
			int numFlames = BinHelper.readInt(reader);

			meshes = new ArrayList<Mesh>(numMeshes + numRangoliMeshes);
			meshNames = new HashMap<String, Mesh>(numMeshes + numRangoliMeshes);

			for (int j = 0; j < numMeshes; j++) {
				String name = BinHelper.readString(reader);
				Mesh mesh = BinHelper.readMesh(reader, false);

				meshes.add(mesh);
				// A repeated name overwrites the map entry, but the earlier mesh stays in the list
				// and is still disposed.
				meshNames.put(name, mesh);
			}

			for (int j = 0; j < numRangoliMeshes; j++) {
				String name = BinHelper.readString(reader);
				Mesh mesh = BinHelper.readMesh(reader, true);

				meshes.add(mesh);
				meshNames.put(name, mesh);
			}

			flames = new HashMap<String, ArrayList<Flame>>();
			// Each record is a name, x, y, z, width and height. Records that share a name are
			// grouped into one list in read order.
			for (int j = 0; j < numFlames; j++) {
				String name = BinHelper.readString(reader);
				Vector3 pos = new Vector3(BinHelper.readFloat(reader),
						BinHelper.readFloat(reader),
						BinHelper.readFloat(reader));
				float width = BinHelper.readFloat(reader);
				float height = BinHelper.readFloat(reader);

				Flame flame = new Flame(atlas, pos, width, height);

				if (flames.containsKey(name) == false)
					flames.put(name, new ArrayList<Flame>());

				flames.get(name).add(flame);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void dispose() {
		for (Mesh mesh : meshes)
			mesh.dispose();

		meshNames.clear();
		flames.clear();
	}

	public Mesh getMesh(String name) {
		// Returns null for an unknown name, as getFlames does.
		return meshNames.get(name);
	}

	public ArrayList<Flame> getFlames(String name) {
		return flames.get(name);
	}
}
