/*
 * The start (mvn -q -Pstart test): the host's part under Robolectric and no more. It launches
 * MainSettings, binds DiwaliWallpaperService, takes its engine and makes the calls the system makes
 * when a wallpaper is shown, lets two minutes of wallpaper time run, double-taps, and prints the
 * app's log.
 */
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.dortevex.diwalifreelwp.DiwaliWallpaperService;
import com.dortevex.diwalifreelwp.MainSettings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start()
	{
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(MainSettings.class).setup();

		WallpaperService.Engine engine = Robolectric.buildService(DiwaliWallpaperService.class).create().get().onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));

		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 240, 400, 0));
		engine.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 240, 400, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
