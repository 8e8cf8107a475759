/*
 * Keeps a list of live 3D particles that update fills and ages and that the two draw paths read.
 * start resets the timers and rolls the values shared by a cycle. update then advances a duration
 * timer, turns elapsed time into new particles through an accumulator and drops particles whose
 * life has run out. draw or drawPointSprites turns the survivors into decals or into a GL_POINTS
 * mesh built on first use. Timers and lives are in milliseconds, while movement uses delta in
 * seconds, so a velocity of 10 moves a particle 10 units per second.
 */
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * A ParticleEmitter whose particles move in 3D. It takes every value from the effect file through
 * ParticleEmitter. Particles start at the emitter's position, spread over the spawn width (x) and
 * height (z), and fly in a random direction about the vertical: the file's angle is the elevation
 * above the horizontal. Gravity acts along y and wind along x. Emission stops after the duration
 * unless the emitter is continuous and completion has not been allowed.
 */
public class ParticleEmitter3D extends ParticleEmitter
{
	/** Point-sprite vertex: position (3), colour (4), size (1), sprite region (4). */
	private static final int VERTEX_SIZE = 12;

	/**
	 * Each Diff field is the span added to its low value as the file's timeline scale goes from 0
	 * to 1 over the particle's life. life and currentLife are in milliseconds.
	 */
	private static class Particle3D
	{
		final Vector3 position = new Vector3(), direction = new Vector3();
		final Color color = new Color();
		float life, currentLife, size;
		float scale, scaleDiff, velocity, velocityDiff, wind, windDiff, gravity, gravityDiff;
		float transparency, transparencyDiff;
		Decal decal;
	}

	private final Array<Particle3D> particles = new Array<Particle3D>();
	private final Vector3 position = new Vector3();
	/**
	 * duration and durationTimer are in milliseconds. emissionDelta carries the milliseconds not
	 * yet spent on a whole particle from one update to the next.
	 */
	private float duration, durationTimer, emissionDelta;
	/**
	 * Rolled once per cycle by restart and shared by every particle spawned in that cycle, unlike
	 * the per-particle values rolled in addParticles.
	 */
	private float emission, emissionDiff, life, lifeDiff;
	/**
	 * Set by allowCompletion and cleared by start. While set, a continuous emitter stops at the
	 * end of its current cycle instead of looping.
	 */
	private boolean allowCompletion;
	/**
	 * Created by the first drawPointSprites with room for the max particle count. vertices holds
	 * VERTEX_SIZE floats per particle.
	 */
	private Mesh mesh;
	private float[] vertices;

	public ParticleEmitter3D(ParticleEmitter emitter)
	{
		// The getters below read the values that the superclass takes from the loaded emitter.
		super(emitter);
	}

	@Override
	public void start()
	{
		// Clearing allowCompletion here lets an effect that was told to finish be started again.
		allowCompletion = false;
		durationTimer = 0;
		emissionDelta = 0;
		restart();
		// At least one particle appears at once, even with a minimum count of zero, still bounded
		// by the max count inside addParticles.
		addParticles(Math.max(1, getMinParticleCount()));
	}

	private void restart()
	{
		// newLowValue and newHighValue roll within the file's range on each call, so each cycle
		// can differ.
		duration = getDuration().newLowValue();
		emission = getEmission().newLowValue();
		emissionDiff = diff(getEmission(), emission);
		life = getLife().newLowValue();
		lifeDiff = diff(getLife(), life);
	}

	private static float diff(ScaledNumericValue value, float low)
	{
		// For a relative value the high value is an offset added to the low one, so it is the span
		// itself. Otherwise the span is high minus low. Example: low 10 and high 30 give a span of
		// 20, or 30 when relative.
		return value.isRelative() ? value.newHighValue() : value.newHighValue() - low;
	}

	public void setPosition(float x, float y, float z)
	{
		position.set(x, y, z);
	}

	@Override
	public void allowCompletion()
	{
		allowCompletion = true;
	}

	@Override
	public void update(float delta)
	{
		// A long frame is capped at 250 ms for timers and ageing, so a pause neither floods the
		// emitter with particles nor kills them all at once. Movement still uses the full delta.
		float millis = Math.min(delta * 1000, 250);
		boolean emitting = true;
		// Inside the cycle the timer runs. Past it, a non-continuous or completing emitter stops
		// emitting while existing particles keep ageing. A continuous one wraps the timer and
		// rolls new cycle values.
		if (durationTimer < duration)
			durationTimer += millis;
		else if (!isContinuous() || allowCompletion)
			emitting = false;
		else
		{
			// Subtracting keeps the overshoot: with duration 1000 and timer 1030, the next cycle
			// starts at 30.
			durationTimer -= duration;
			restart();
		}

		if (emitting)
		{
			emissionDelta += millis;
			// Particles per second at this point of the cycle. Example: emission 100, diff 50 and
			// a timeline scale of 0.5 give 125.
			float perSecond = emission + emissionDiff * getEmission().getScale(durationTimer / duration);
			if (perSecond > 0)
			{
				// Example: 125 per second means one particle every 8 ms. With 20 ms banked, two
				// are made and 4 ms carry over.
				float every = 1000 / perSecond;
				int count = (int) (emissionDelta / every);
				emissionDelta -= count * every;
				addParticles(count);
			}
			// Tops the list up to the minimum count. When there are more particles than that, the
			// count is negative and the loop adds none.
			addParticles(getMinParticleCount() - particles.size);
		}

		// Walking backwards keeps the indices still to visit valid while removeIndex shifts the
		// array.
		for (int i = particles.size - 1; i >= 0; i--)
			if (!update(particles.get(i), delta, millis))
				particles.removeIndex(i);
	}

	@Override
	public void addParticles(int count)
	{
		// Never grows past the max count. When the list is full, count is zero or negative and
		// nothing is added.
		count = Math.min(count, getMaxParticleCount() - particles.size);
		// Position in the current cycle, from 0 to 1, used to read the life timeline. A zero
		// duration reads it at the start.
		float percent = duration > 0 ? durationTimer / duration : 0;
		for (int i = 0; i < count; i++)
		{
			Particle3D p = new Particle3D();
			p.currentLife = p.life = life + lifeDiff * getLife().getScale(percent);
			p.velocity = getVelocity().newLowValue();
			p.velocityDiff = diff(getVelocity(), p.velocity);
			float angle = getAngle().newLowValue();
			// The angle timeline is read at 0 only, so the elevation is fixed at spawn: 90 points
			// straight up, 0 lies flat. heading then turns the direction about y at random.
			angle += diff(getAngle(), angle) * getAngle().getScale(0);
			float heading = MathUtils.random(360f);
			// Unit vector: elevation 30 and heading 0 give (0.866, 0.5, 0).
			p.direction.set(MathUtils.cosDeg(angle) * MathUtils.cosDeg(heading), MathUtils.sinDeg(angle),
					MathUtils.cosDeg(angle) * MathUtils.sinDeg(heading));
			p.scale = getScale().newLowValue();
			p.scaleDiff = diff(getScale(), p.scale);
			p.wind = getWind().newLowValue();
			p.windDiff = diff(getWind(), p.wind);
			p.gravity = getGravity().newLowValue();
			p.gravityDiff = diff(getGravity(), p.gravity);
			p.transparency = getTransparency().newLowValue();
			// Transparency takes high minus low directly rather than going through diff.
			p.transparencyDiff = getTransparency().newHighValue() - p.transparency;
			float width = getSpawnWidth().newLowValue(), depth = getSpawnHeight().newLowValue();
			// Spawn width spreads the particles along x and spawn height along z, centred on the
			// emitter. A width of 10 gives an x offset from -5 to 5, and y starts at the emitter's
			// height.
			p.position.set(position).add(MathUtils.random(width) - width / 2, 0, MathUtils.random(depth) - depth / 2);
			// A zero-time update sets the first size and colour without moving or ageing the
			// particle, so it can be drawn before its first real update.
			update(p, 0, 0);
			particles.add(p);
		}
	}

	/** Ages, moves, sizes and tints one particle; false once its life is over. */
	private boolean update(Particle3D p, float delta, float millis)
	{
		// currentLife counts down in milliseconds. percent runs from 0 at birth to 1 at death: a
		// life of 2000 with 500 left gives 0.75.
		p.currentLife -= millis;
		if (p.currentLife <= 0)
			return false;
		float percent = 1 - p.currentLife / p.life;
		p.size = p.scale + p.scaleDiff * getScale().getScale(percent);
		// Speed in units per second times delta in seconds gives this update's step along the
		// direction.
		float velocity = (p.velocity + p.velocityDiff * getVelocity().getScale(percent)) * delta;
		p.position.add(p.direction.x * velocity, p.direction.y * velocity, p.direction.z * velocity);
		p.position.x += (p.wind + p.windDiff * getWind().getScale(percent)) * delta;
		// Gravity is added straight to y, so a negative gravity pulls down.
		p.position.y += (p.gravity + p.gravityDiff * getGravity().getScale(percent)) * delta;
		float[] tint = getTint().getColor(percent);
		p.color.set(tint[0], tint[1], tint[2], p.transparency + p.transparencyDiff * getTransparency().getScale(percent));
		return true;
	}

	/** Adds one decal per live particle, facing the camera. */
	public void draw(DecalBatch decalBatch, Camera camera)
	{
		for (Particle3D p : particles)
		{
			// Each particle's decal is made once and reused. The blend factors are fixed when it
			// is created.
			if (p.decal == null)
				p.decal = Decal.newDecal(p.size, p.size, getSprite(), GL20.GL_SRC_ALPHA,
						isAdditive() ? GL20.GL_ONE : GL20.GL_ONE_MINUS_SRC_ALPHA);
			p.decal.setPosition(p.position.x, p.position.y, p.position.z);
			p.decal.setDimensions(p.size, p.size);
			p.decal.setColor(p.color);
			// Without a camera the decals keep whatever orientation they had.
			if (camera != null)
				p.decal.lookAt(camera.position, camera.up);
			decalBatch.add(p.decal);
		}
	}

	/** Draws the live particles as one GL_POINTS mesh with the given shader. */
	public void drawPointSprites(ShaderProgram shader, Camera camera)
	{
		// Returning here also avoids creating the mesh before any particle exists.
		if (particles.size == 0)
			return;
		if (mesh == null)
		{
			// The layout matches the point shader: 3+4+1+4 = VERTEX_SIZE floats. The region is
			// passed as a UV origin and size, so the fragment shader can offset it by
			// gl_PointCoord.
			mesh = new Mesh(false, getMaxParticleCount(), 0, new VertexAttribute(Usage.Position, 3, "a_position"),
					new VertexAttribute(Usage.Color, 4, "a_color"), new VertexAttribute(Usage.Generic, 1, "a_size"),
					new VertexAttribute(Usage.Generic, 4, "a_region"));
			vertices = new float[getMaxParticleCount() * VERTEX_SIZE];
		}
		Sprite sprite = getSprite();
		int v = 0;
		for (Particle3D p : particles)
		{
			vertices[v++] = p.position.x;
			vertices[v++] = p.position.y;
			vertices[v++] = p.position.z;
			vertices[v++] = p.color.r;
			vertices[v++] = p.color.g;
			vertices[v++] = p.color.b;
			vertices[v++] = p.color.a;
			vertices[v++] = p.size;
			// Every particle uses the same sprite region.
			vertices[v++] = sprite.getU();
			vertices[v++] = sprite.getV();
			vertices[v++] = sprite.getU2() - sprite.getU();
			vertices[v++] = sprite.getV2() - sprite.getV();
		}
		// Only the first v floats are uploaded, 12 per live particle.
		mesh.setVertices(vertices, 0, v);

		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, isAdditive() ? GL20.GL_ONE : GL20.GL_ONE_MINUS_SRC_ALPHA);
		sprite.getTexture().bind(0);
		shader.begin();
		shader.setUniformMatrix("u_projTrans", camera.combined);
		// The screen height scales point size in the shader: size times height over clip w, so
		// points shrink with distance.
		shader.setUniformf("u_screenScale", Gdx.graphics.getHeight());
		shader.setUniformi("u_texture", 0);
		mesh.render(shader, GL20.GL_POINTS, 0, particles.size);
		shader.end();
	}

	public void dispose()
	{
		if (mesh != null)
			mesh.dispose();
	}
}
