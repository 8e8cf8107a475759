/*
 * Animates one firework as a loop of three states: a launch near the origin, a rising tail effect,
 * then a burst effect followed by a short pause before the next launch. Each draw call first
 * advances the state by the frame time and then draws both particle effects. Because of this, the
 * burst keeps rendering its remaining particles while the next rocket rises.
 */
package com.dortevex.diwalifreelwp;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.ParticleEffect3D;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public class FireWorks
	{
		public static final float BOOM_MARGIN = 30, BOOM_MIN_HEIGHT = 60;

		public enum FWState {
			birth, ascent, death
		};

		/**
		 * Six RGB tints, picked at random per launch and shared by the tail and the burst.
		 */
		private final static float[][] COLORS = {
				{ 1f, 0.3f, 0.3f }, { 0.3f, 1f, 0.3f }, { 0.3f, 0.3f, 1f },
				{ 1f, 0.6f, 0.6f }, { 0.6f, 1f, 0.6f }, { 0.6f, 0.6f, 1f }, };

		private float spawnWidth = 10;
		private float spawnHeight = 10;
		private float boomHeight = BOOM_MIN_HEIGHT;
		private Vector3 position = new Vector3(), velocity = new Vector3();
		private FWState state = FWState.birth;
		private float deadTime = 0;

		private ParticleEffect3D tailEffect = new ParticleEffect3D();
		private ParticleEffect3D boomEffect;

		public FireWorks(FileHandle tail, FileHandle boom, TextureAtlas atlas) {
			tailEffect.load(tail, atlas);
			boomEffect = new ParticleEffect3D();
			boomEffect.load(boom, atlas);
		}

		public Vector3 getPosition() {
			return position;
		}

		public void update(float dt) {
			switch (state) {
			case birth:
				position.set(MathUtils
						.random(-spawnWidth / 2, spawnWidth / 2), 1,
						MathUtils.random(-spawnHeight / 2,
								spawnHeight / 2));
				// Horizontal speed is -15 to 15 and vertical speed is 30 to 40. With boomHeight
				// between 60 and 90, a rocket rising at 35 from y = 1 bursts at 75 after about 2.1
				// seconds.
				velocity.set(MathUtils.random(-15, 15), MathUtils
						.random(10) + 30, MathUtils.random(-15, 15));
				boomHeight = BOOM_MIN_HEIGHT
						+ MathUtils.random(BOOM_MARGIN);
				final float[] colors = COLORS[MathUtils
						.random(COLORS.length - 1)];
				tailEffect.findEmitter("sparks").getTint().setColors(colors);
				boomEffect.findEmitter("sparks").getTint().setColors(colors);
				tailEffect.setPosition(position.x, position.y, position.z);
				tailEffect.start();
				state = FWState.ascent;
				break;
			case ascent:
				// tmp() scales a temporary copy, so velocity itself is not shrunk by dt every
				// frame.
				position.add(velocity.tmp().mul(dt));
				tailEffect.setPosition(position.x, position.y, position.z);
				if (position.y > boomHeight) {
					tailEffect.allowCompletion();
					boomEffect.setPosition(position.x, position.y, position.z);
					boomEffect.start();
					state = FWState.death;
					// random(2) returns 0, 1 or 2, so the pause before the next birth is 1, 2 or 3
					// seconds.
					deadTime = MathUtils.random(2) + 1;
				}
				break;
			case death:
				deadTime -= dt;
				if (deadTime < 0)
					state = FWState.birth;
				break;
			}

		}
		
		public void draw(DecalBatch decalBatch, float dt) {
			update(dt);
			tailEffect.draw(decalBatch, dt);
			boomEffect.draw(decalBatch, dt);

		}

		public void draw(Camera camera, float dt) {
			update(dt);
			tailEffect.drawPointSprites(null, camera, dt);
			boomEffect.drawPointSprites(null, camera, dt);
		}
	}
