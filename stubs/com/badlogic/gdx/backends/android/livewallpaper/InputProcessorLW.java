/*
 * Stand-in for the live-wallpaper backend's input processor: libgdx's InputProcessor with the
 * wallpaper's drop and tap commands.
 */
package com.badlogic.gdx.backends.android.livewallpaper;

import com.badlogic.gdx.InputProcessor;

public interface InputProcessorLW extends InputProcessor
{
	public void touchDrop(int x, int y);

	public void touchTap(int x, int y);
}
