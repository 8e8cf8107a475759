package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * A particle effect of the libgdx particle editor whose emitters live in 3D. The file is read as
 * ParticleEffect reads it; every emitter becomes a ParticleEmitter3D. Each draw call advances the
 * emitters by delta, then draws their particles as decals or as point sprites.
 */
public class ParticleEffect3D implements Disposable
{
	/** Point sprites: a_region holds the sprite's region as x, y, width, height. */
	private static final String POINT_VERTEX_SHADER = "uniform mat4 u_projTrans;\n"
			+ "uniform float u_screenScale;\n"
			+ "attribute vec4 a_position;\n"
			+ "attribute vec4 a_color;\n"
			+ "attribute float a_size;\n"
			+ "attribute vec4 a_region;\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec4 v_texCoords;\n"
			+ "void main()\n"
			+ "{\n"
			+ "  v_color = a_color;\n"
			+ "  v_texCoords = a_region;\n"
			+ "  gl_Position = u_projTrans * a_position;\n"
			+ "  gl_PointSize = u_screenScale * a_size / gl_Position.w;\n"
			+ "}\n";
	private static final String POINT_FRAGMENT_SHADER = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
			+ "uniform sampler2D u_texture;\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec4 v_texCoords;\n"
			+ "void main()\n"
			+ "{\n"
			+ "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords.xy + gl_PointCoord.st * v_texCoords.zw);\n"
			+ "}\n";

	private final Array<ParticleEmitter3D> emitters = new Array<ParticleEmitter3D>();
	private Camera camera;
	private ShaderProgram defaultShader;

	public void load(FileHandle effectFile, TextureAtlas atlas)
	{
		ParticleEffect effect = new ParticleEffect();
		effect.load(effectFile, atlas);
		emitters.clear();
		for (ParticleEmitter emitter : effect.getEmitters())
			emitters.add(new ParticleEmitter3D(emitter));
	}

	/** The camera that decals face. */
	public void setCamera(Camera camera)
	{
		this.camera = camera;
	}

	public void start()
	{
		for (ParticleEmitter3D emitter : emitters)
			emitter.start();
	}

	public Array<ParticleEmitter3D> getEmitters()
	{
		return emitters;
	}

	public ParticleEmitter3D findEmitter(String name)
	{
		for (ParticleEmitter3D emitter : emitters)
			if (emitter.getName().equals(name))
				return emitter;
		return null;
	}

	public void setPosition(float x, float y, float z)
	{
		for (ParticleEmitter3D emitter : emitters)
			emitter.setPosition(x, y, z);
	}

	public void allowCompletion()
	{
		for (ParticleEmitter3D emitter : emitters)
			emitter.allowCompletion();
	}

	public void draw(DecalBatch decalBatch, float delta)
	{
		for (ParticleEmitter3D emitter : emitters)
		{
			emitter.update(delta);
			emitter.draw(decalBatch, camera);
		}
	}

	/** With a null shader the effect uses a point-sprite shader of its own. */
	public void drawPointSprites(ShaderProgram shader, Camera camera, float delta)
	{
		if (shader == null)
		{
			if (defaultShader == null)
				defaultShader = new ShaderProgram(POINT_VERTEX_SHADER, POINT_FRAGMENT_SHADER);
			shader = defaultShader;
		}
		for (ParticleEmitter3D emitter : emitters)
		{
			emitter.update(delta);
			emitter.drawPointSprites(shader, camera);
		}
	}

	public void dispose()
	{
		for (ParticleEmitter3D emitter : emitters)
			emitter.dispose();
		if (defaultShader != null)
			defaultShader.dispose();
	}
}
