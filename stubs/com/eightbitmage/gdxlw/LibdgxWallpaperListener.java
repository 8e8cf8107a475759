/*
 * Stand-in for the live-wallpaper backend's listener: receives the home screen's offset changes and
 * the preview state.
 */
package com.eightbitmage.gdxlw;

public interface LibdgxWallpaperListener
{
	void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

	void setIsPreview(boolean isPreview);
}
