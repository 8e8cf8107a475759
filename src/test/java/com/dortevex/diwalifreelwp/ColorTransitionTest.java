/*
 * Checks ColorTransition's timed blend between palette entries, its index clamping and its noise,
 * and MyColor's hex reading, scaling and RGB-only lerp.
 */
package com.dortevex.diwalifreelwp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

public class ColorTransitionTest
{
	private static final int RED = 0xff0000, BLUE = 0x0000ff;

	@Test
	public void blendsFromColorToColorOverTheSetTime()
	{
		ColorTransition transition = new ColorTransition(new int[] { RED, BLUE });
		transition.setTime(2);
		transition.setFromIndex(0);
		transition.update(0.01f);
		transition.update(1);
		// Colours are compared through toString, the hex form, so channels need only match to
		// 8-bit steps.
		assertEquals(new Color(0.5f, 0, 0.5f, 1).toString(), transition.getColor().toString());
		transition.update(1.01f);
		transition.update(1.5f);
		assertEquals(new Color(0.875f, 0, 0.125f, 1).toString(), transition.getColor().toString());
	}

	@Test
	public void jumpsToAPaletteEntryAndAddsNoise()
	{
		ColorTransition transition = new ColorTransition(new int[] { RED, 0x336699, BLUE });
		transition.setFromIndex(1);
		assertEquals(new MyColor(0x336699), transition.getColor());
		// With noise 0 the array holds the palette's RGB unchanged.
		assertArrayEquals(new float[] { 0x33 / 255f, 0x66 / 255f, 0x99 / 255f }, transition.getColorArray(0), 0);
		for (int i = 0; i < 20; i++)
		{
			float[] noisy = transition.getColorArray(0.5f);
			// Noise 0.5 adds one shared amount n, between 0 and 0.125, to all three channels. The
			// test takes n from red and checks that green and blue moved by the same n.
			float n = noisy[0] - 0x33 / 255f;
			assertTrue(n >= 0 && n <= 0.125f);
			assertArrayEquals(new float[] { 0x66 / 255f + n, 0x99 / 255f + n }, new float[] { noisy[1], noisy[2] }, 1e-6f);
		}
		// Out-of-range indices clamp: -1 gives the first entry and 7 the last.
		transition.setFromIndex(-1);
		assertEquals(new MyColor(RED), transition.getColor());
		transition.setFromIndex(7);
		assertEquals(new MyColor(BLUE), transition.getColor());
	}

	@Test
	public void myColorReadsHexAndScales()
	{
		MyColor color = new MyColor(0xff8000, 0.5f);
		// The constructor keeps the RGB as read and puts the scale in alpha, while set also
		// multiplies the RGB: red 0x80 becomes 0.5 * 128/255.
		assertEquals(new Color(1, 128 / 255f, 0, 0.5f).toString(), color.toString());
		color.set(0x8000ff, 0.5f);
		assertEquals(new Color(0.5f * 128 / 255f, 0, 0.5f, 0.5f).toString(), color.toString());
		color.lerpRGB(new Color(1, 1, 1, 1), 0.5f);
		// lerpRGB moves red halfway to 1 and leaves alpha at 0.5.
		assertEquals(0.5f + 0.25f * 128 / 255f, color.r, 1e-6f);
		assertEquals(0.5f, color.a, 0);
	}
}
