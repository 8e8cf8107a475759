/*
 * Cycles a color through a palette of packed RGB ints. update adds elapsed time; once the current
 * span passes, it takes the current color as the base and picks a different random palette entry
 * as the goal, and otherwise it blends linearly from base to goal into currentColor. setFromIndex
 * and randomize jump straight to a palette entry and force a new goal on the next update that has
 * positive dt.
 */
package com.dortevex.diwalifreelwp;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

public class ColorTransition
{
	//smoothly transition between colors
	private MyColor currentColor;
	
	//hold our current transition colors
	private MyColor colorBase;
	private MyColor colorGoal;
	
	//our color options
	private int [] potentialColors;
	
	//values for computing the colors
	private int lastColorIndex;
	private float maxColorTime;
	private float colorTime;
	private float colorDT;
	
	//storage for our color as a float array
	private float [] tmpColor;
	
	public ColorTransition(int [] colors)
	{
		currentColor = new MyColor(0xffffff, 1.0f);
		colorBase = new MyColor(0xffffff, 1.0f);
		colorGoal = new MyColor(0xffffff, 1.0f);
		tmpColor = new float[] { 1.0f, 1.0f, 1.0f };
		
		lastColorIndex = 0;
		maxColorTime = 5.0f;
		colorTime = 0.0f;
		colorDT = 0.0f;
		
		potentialColors = colors;
	}
	
	public void update(float dt)
	{
		colorDT += dt;
		// colorTime starts at 0, so the first update picks a goal at once. Example: with colorTime
		// 5 and colorDT 2.5 the blend factor is 0.5, halfway from base to goal.
		if ( colorDT > colorTime )
		{
			colorBase.set( currentColor );
			int lastIdx = lastColorIndex;
			do
			{
				// This loop needs at least two palette entries; with one, random(0) keeps
				// returning the same index and the loop never exits.
				lastColorIndex = MathUtils.random( potentialColors.length - 1 ); 
			} while ( lastColorIndex == lastIdx );
			colorGoal.set( potentialColors[ lastColorIndex ] );
			// The span length is copied from maxColorTime here, so setTime takes effect only when
			// the next goal is picked.
			colorTime = maxColorTime;
			colorDT = 0.0f;
		}
		else
			MyColor.lerpRGB( colorBase, colorGoal, currentColor, colorDT / colorTime );	
	}
	
	public Color getColor()
	{
		return currentColor;
	}
	
	public float [] getColorArray( float noise )
	{
		if ( noise > 0 )
		{
			// n is cubed, which biases the brightening toward small values: noise 0.5 gives n
			// below 0.125. Each channel is clamped to 1.
			float n = MathUtils.random( noise ); n *= n * n;
			tmpColor[0] = Math.min( currentColor.r + n, 1.0f );
			tmpColor[1] = Math.min( currentColor.g + n, 1.0f );
			tmpColor[2] = Math.min( currentColor.b + n, 1.0f );
		}
		else
		{
			tmpColor[0] = currentColor.r;
			tmpColor[1] = currentColor.g;
			tmpColor[2] = currentColor.b;
		}
		// Returns the same array on every call, so a caller that keeps it must copy it before
		// calling again.
		return tmpColor;
	}
	
	public void setFromIndex(int index)
	{		
		// An out-of-range index is clamped to the first or last palette entry.
		int i = Math.max(0, Math.min(index, potentialColors.length-1));
		currentColor.set(potentialColors[i]);
		colorDT = colorTime;
	}

	public void randomize()
	{
		setFromIndex(MathUtils.random(potentialColors.length - 1));
	}
	
	public void setTime(float time)
	{
		maxColorTime = time;
	}
}
