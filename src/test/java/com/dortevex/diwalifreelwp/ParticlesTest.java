/*
 * Runs ParticleEffect3D and FireWorks on the wallpaper's libgdx setup, stepping time in
 * 0.05-second frames and keeping the decals of the last frame. One test checks a one-shot burst
 * that needs start, spreads in 3D and dies out. Another checks a continuous effect that loops
 * until completion is allowed, and a third a rocket that climbs, bursts, pauses and relaunches,
 * read through its private fields.
 */
package com.dortevex.diwalifreelwp;

import static com.dortevex.diwalifreelwp.WallpaperHost.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.ParticleEffect3D;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParticlesTest
{
	private TextureAtlas atlas;
	private PerspectiveCamera camera;

	/** Keeps the decals of the last draw. */
	static class RecordingBatch extends DecalBatch
	{
		final List<Decal> decals = new ArrayList<Decal>();

		RecordingBatch(PerspectiveCamera camera)
		{
			super(new CameraGroupStrategy(camera));
		}

		@Override
		public void add(Decal decal)
		{
			decals.add(decal);
			// The decal is still passed on, so flush renders as usual.
			super.add(decal);
		}
	}

	@Before
	public void attach()
	{
		// Creating the host first gives Gdx its files and graphics, which the atlas and effects
		// need.
		new WallpaperHost();
		atlas = new TextureAtlas(Gdx.files.internal("tex/pack"));
		camera = new PerspectiveCamera(60, 480, 800);
	}

	private List<Decal> draw(ParticleEffect3D effect, float seconds)
	{
		RecordingBatch batch = new RecordingBatch(camera);
		// Fixed 0.05-second steps. The list is cleared on each step, so only the final frame's
		// decals are returned.
		for (float t = 0; t < seconds; t += 0.05f)
		{
			batch.decals.clear();
			effect.draw(batch, 0.05f);
			batch.flush();
		}
		return batch.decals;
	}

	@Test
	public void burstEmitsOnceStartedInThreeDimensionsAndEnds()
	{
		ParticleEffect3D boom = new ParticleEffect3D();
		boom.load(Gdx.files.internal("fw_boom.p"), atlas);
		boom.setCamera(camera);
		// A pure red tint makes the colour check below exact.
		boom.findEmitter("sparks").getTint().setColors(new float[] { 1, 0, 0 });
		// Before start, duration and timer are both 0, so update takes the not-emitting branch and
		// no decal appears.
		assertEquals(0, draw(boom, 0.5f).size());

		boom.setPosition(0, 50, 0);
		boom.start();
		List<Decal> decals = draw(boom, 0.5f);
		// After half a second the sparks must span more than 4 units on every axis: x and z from
		// the random heading, y from the elevation.
		assertTrue(decals.size() > 50);
		float[] min = { 1e9f, 1e9f, 1e9f }, max = { -1e9f, -1e9f, -1e9f };
		for (Decal decal : decals)
		{
			float[] at = { decal.getX(), decal.getY(), decal.getZ() };
			for (int i = 0; i < 3; i++)
			{
				min[i] = Math.min(min[i], at[i]);
				max[i] = Math.max(max[i], at[i]);
			}
		}
		for (int i = 0; i < 3; i++)
			assertTrue(max[i] - min[i] > 4);
		// The packed colour float of the decal's first vertex is unpacked. Red in the low byte and
		// zero green and blue confirm the tint.
		int rgba = NumberUtils.floatToIntColor(decals.get(0).getVertices()[3]);
		assertEquals(0xff, rgba & 0xff);
		assertEquals(0, rgba >> 8 & 0xffff);

		// Three more seconds outlast the burst, so every particle has died.
		assertEquals(0, draw(boom, 3).size());
	}

	@Test
	public void continuousEffectEndsOnlyOnceCompletionIsAllowed()
	{
		ParticleEffect3D snow = new ParticleEffect3D();
		snow.load(Gdx.files.internal("snow.p"), atlas);
		snow.start();
		// Particles are still present after twelve seconds, so the continuous effect looped past
		// its duration.
		assertTrue(draw(snow, 12).size() > 0);
		snow.allowCompletion();
		// Once completion is allowed, the current cycle ends and every particle dies within the
		// next twelve seconds.
		assertEquals(0, draw(snow, 12).size());
		snow.dispose();
	}

	@Test
	public void rocketClimbsBurstsAndLaunchesAgain()
	{
		FireWorks rocket = new FireWorks(Gdx.files.internal("fw_tail.p"), Gdx.files.internal("fw_boom.p"), atlas);
		rocket.draw(camera, 0.05f);
		// State and boomHeight are read through reflection. After one frame the rocket sits at y
		// 1.
		assertEquals(FireWorks.FWState.ascent, get(rocket, "state"));
		assertEquals(1, rocket.getPosition().y, 0);
		float boomHeight = get(rocket, "boomHeight");
		assertTrue(boomHeight >= 60 && boomHeight <= 90);

		float y = 1;
		while (get(rocket, "state") == FireWorks.FWState.ascent)
		{
			rocket.draw(camera, 0.05f);
			assertTrue(rocket.getPosition().y > y);
			y = rocket.getPosition().y;
		}
		assertEquals(FireWorks.FWState.death, get(rocket, "state"));
		// The rocket bursts on the first frame past boomHeight, overshooting by less than 3.
		assertTrue(y > boomHeight && y < boomHeight + 3);

		float pause = 0;
		while (get(rocket, "state") == FireWorks.FWState.death)
		{
			rocket.draw(camera, 0.05f);
			pause += 0.05f;
		}
		// The pause between burst and relaunch lasts between 1 and 3.1 seconds.
		assertTrue(pause > 1 && pause < 3.1f);
		rocket.draw(camera, 0.05f);
		assertEquals(FireWorks.FWState.ascent, get(rocket, "state"));
		// After relaunch the rocket must be more than 10 units from the burst height.
		assertNotEquals(y, rocket.getPosition().y, 10);
	}
}
