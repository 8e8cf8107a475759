/*
 * Extends the libgdx Color with setters that unpack 0xRRGGBB integers and with linear blends
 * between colours.
 */
package com.dortevex.diwalifreelwp;

import com.badlogic.gdx.graphics.Color;

public class MyColor extends Color {

	public MyColor() {
		super();
	}

	public MyColor(int hexColor) {
		this(hexColor, 1);
	}

	public MyColor(int hexColor, float alpha) {
		// Example: 0xFF8000 gives r = 1, g = 128/255 ≈ 0.502 and b = 0; alpha is passed
		// separately.
		super((hexColor >> 16) / 255f, (hexColor >> 8 & 0xff) / 255f,
				(hexColor & 0xff) / 255f, alpha);
	}

	public MyColor set(int hexColor) {
		r = (hexColor >> 16) / 255f;
		g = (hexColor >> 8 & 0xff) / 255f;
		b = (hexColor & 0xff) / 255f;
		return this;
	}

	/**
	 * Scales each channel before dividing. Unlike set(int), it does not return this, and neither
	 * setter changes alpha.
	 */
	public void set(int hexColor, float scale) {
		r = (hexColor >> 16) * scale / 255f;
		g = (hexColor >> 8 & 0xff) * scale / 255f;
		b = (hexColor & 0xff) * scale / 255f;
	}

	/**
	 * Moves each channel the fraction dt toward the target: r = 0.2, target 1, dt 0.5 gives 0.6.
	 */
	public void lerpRGB(Color target, float dt) {
		r += (target.r - r) * dt;
		g += (target.g - g) * dt;
		b += (target.b - b) * dt;
	}

	public void lerpRGBA(Color target, float dt) {
		r += (target.r - r) * dt;
		g += (target.g - g) * dt;
		b += (target.b - b) * dt;
		a += (target.a - a) * dt;
	}

	/**
	 * Writes into the shared static tmp and returns it, so the next static two-argument blend
	 * overwrites the result.
	 */
	public static Color lerpRGB(Color colorA, Color colorB, float dt) {
		tmp.r = colorA.r + (colorB.r - colorA.r) * dt;
		tmp.g = colorA.g + (colorB.g - colorA.g) * dt;
		tmp.b = colorA.b + (colorB.b - colorA.b) * dt;
		return tmp;
	}

	public static Color lerpRGBA(Color colorA, Color colorB, float dt) {
		tmp.r = colorA.r + (colorB.r - colorA.r) * dt;
		tmp.g = colorA.g + (colorB.g - colorA.g) * dt;
		tmp.b = colorA.b + (colorB.b - colorA.b) * dt;
		tmp.a = colorA.a + (colorB.a - colorA.a) * dt;
		return tmp;
	}

	public static void lerpRGB(Color colorA, Color colorB, Color colorC,
			float dt) {
		colorC.r = colorA.r + (colorB.r - colorA.r) * dt;
		colorC.g = colorA.g + (colorB.g - colorA.g) * dt;
		colorC.b = colorA.b + (colorB.b - colorA.b) * dt;
	}

	public static void lerpRGBA(Color colorA, Color colorB, Color colorC,
			float dt) {
		colorC.r = colorA.r + (colorB.r - colorA.r) * dt;
		colorC.g = colorA.g + (colorB.g - colorA.g) * dt;
		colorC.b = colorA.b + (colorB.b - colorA.b) * dt;
		colorC.a = colorA.a + (colorB.a - colorA.a) * dt;
	}

	/**
	 * Compares all four channels as exact floats. This overload applies only when the argument's
	 * static type is Color.
	 */
	public boolean equals(Color other) {
		return r == other.r && g == other.g && b == other.b && a == other.a;
	}
}
