/*
 * Drives a libGDX live wallpaper that shows four timed 3D scenes: an oil lamp, fireworks, a
 * holiday countdown and a spinning rangoli, with an optional light-cone overlay and on-screen
 * text. The constructor builds the holiday name and date lists, and create loads preferences,
 * shaders, pixmaps, textures, models and particle effects. Each render call runs updateScene,
 * which advances the timers, switches scenes when a hold time runs out, blends colours and moves
 * the camera. Render then draws the active scene, the light cone and, when needed, the countdown
 * text built by setMessage. Any preference change reruns readPrefs, which restarts the scene
 * cycle; pause frees the textures and resume rebuilds them from the kept pixmaps.
 */
package com.dortevex.diwalifreelwp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.MotionEvent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.livewallpaper.InputProcessorLW;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.ParticleEffect3D;
import com.badlogic.gdx.graphics.g3d.ParticleEmitter3D;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.eightbitmage.gdxlw.LibdgxWallpaperListener;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Acts at once as the application listener, the input processor and the preference listener, so
 * one instance owns all rendering state and reacts to touch and to settings changes.
 */
public class DiwaliController implements InputProcessorLW, ApplicationListener, 
		LibdgxWallpaperListener, SharedPreferences.OnSharedPreferenceChangeListener {
	
	// Models
	private PerspectiveCamera camera;
	private FPSLogger fps;
	/**
	 * Each program is compiled by loadShader in create and released in dispose.
	 */
	private ShaderProgram lightconeShader,lightcone2Shader,snowShader,diyaShader,rangoliShader;
	private ParticleEffect3D snowEffect;
	private FireWorks fireworks[];
	private DecalBatch decalBatch;
	private Models models;
	private TextureAtlas atlas;
	private Decal floorDecal;
	private Texture lightconeTex,diyaTex,sphereTex,rangoliTex;
	/**
	 * The decoded images stay alive for the whole lifetime so that loadTextures can rebuild the
	 * GPU textures after pause has disposed them.
	 */
	private Pixmap lightconePM,diyaPM,spherePM,rangoliPM;
	private BitmapFont font;
	private BitmapFontCache messageCache;
	/**
	 * Set in resize to 80% of the screen width and 30% of its height; setMessage centres the text
	 * on x = 0 using them.
	 */
	private int messageWidth, messageY;
	private OrthographicCamera orthoCamera;
	private SpriteBatch spriteBatch;
	
	// Scenes
	public boolean resetScene = false;
	/**
	 * Static and public so it can be written from outside this instance; moveCamera only reads it,
	 * and only in tilt mode.
	 */
	public static float screenOffset = 0; // Screen offset from tilt control
	/**
	 * In tilt mode this closes 25% of the remaining gap to screenOffset each frame: with a target
	 * of 1 it goes 0, 0.25, 0.4375, 0.578 and so on. In swipe mode it is set directly.
	 */
	public float screenOffsetEased = 0;
	/**
	 * Mapped by (v - 0.5) * 2, so 0, 0.5 and 1 become -1, 0 and 1.
	 */
	public float viewPosition; // Screen offset from swipe control
	public boolean tapChangeView = true;
	private static final int SCENE_DIYA = 0;
	private static final int SCENE_FIREWORKS = 1;
	private static final int SCENE_COUNTDOWN = 2;
	private static final int SCENE_RANGOLI = 3;
	private static final int NUM_SCENES	 = 4;
	/**
	 * Seconds; readPrefs picks 10, 30, 60 or 120.
	 */
	public float sceneHoldTime = 30; // Time each scene is displayed for
	public long lastTapTime = 0;
	private static final long TIME_TAP = 300; // Milliseconds for 'tap'
	/**
	 * 0 picks a random holiday, 1 picks the nearest one, and any larger value n picks entry n - 2
	 * of the countdown lists.
	 */
	private int dateIndex = 0;
	private boolean cycleLightColor = true;
	private boolean cycleFlameColor = true;
	/**
	 * Counts down by the frame time; once it drops below zero, incScene moves on and refills it
	 * from sceneHoldTime.
	 */
	private float sceneTime = 10; // Time left for scene to be displayed
	/**
	 * Bit mask of enabled scenes: 1 is lamp, 2 fireworks, 4 countdown and 8 rangoli, so 0xF
	 * enables all four.
	 */
	private int sceneTypes = 0xF;
	private int sceneIndex = SCENE_DIYA; // Active scene
	/**
	 * 0 turns the cone off, 1 uses lightconeShader, and any other value uses the scrolling
	 * lightcone2Shader.
	 */
	private int lightconeType = 1;
	public float time;
	/**
	 * Flicker timer. When it falls below zero, a new flicker colour and new flame frames are
	 * chosen and it restarts at 0.02–0.04 s.
	 */
	private float flameTime = 0;
	
	// Camera
	private float cameraSpin = 0;
	private Vector3 cameraTarget = new Vector3();

	// Colors
	private static final int COLOR_DAY = 0x8C2300, COLOR_NIGHT = 0x111122;
	
	/**
	 * Clear colour of the sky; the floor decal is tinted with it too.
	 */
	private MyColor bgColor = new MyColor(COLOR_NIGHT);
	private static final int SNOW_COLORS[] = {
		0xff3700, 0xff9500, 
		0x423bd9, 
		0xff0000, 0xfb00ff, 0xffdd00, 
		0x7bff00,
		0xe3b9,
		0x51ff, 0x6200ff
	};
	private ColorTransition snowColor = new ColorTransition(SNOW_COLORS);
	
	// Diya scene
	private static final float DIYA_COLORS[][] = 
	{
		{0.4f, 0.3f, 0.2f},
		{0.7f, 0.3f, 0.0f},
		{0.85f, 0.6f, 0.25f},
		{1.0f, 0.75f, 0.20f},
		{0.5f, 0.2f, 0.05f}
	};
	
	/**
	 * One row of DIYA_COLORS scaled by 0.2; used as the cup's u_color.
	 */
	private Color diyaColor = new Color();
	
	// Fire
	private static final int LIGHT_COLORS[] = 
	{
		0xff9999, // Red
		0x99ff99, // Green
		0x9999ff, // Blue
		0xffff99, // Yellow
		0x99ffff, // Cyan
		0xff99ff // Pink
	};
	
	private ColorTransition flameColor = new ColorTransition(LIGHT_COLORS);
	/**
	 * flameColor darkened by a random factor; it tints both the flame decals and the cup's light.
	 */
	private Color flameColorFlicker = new Color();
	
	// Light cone
	private ColorTransition lightColor = new ColorTransition(LIGHT_COLORS);		
	
	// Rangoli
	private float rangoliBases[] = {		
			MathUtils.PI, 0, 0, 0, MathUtils.PI, 0, 0, 0, MathUtils.PI,
			MathUtils.PI, MathUtils.PI, 0, 0, MathUtils.PI, MathUtils.PI, MathUtils.PI, 0, MathUtils.PI,
	};
	/**
	 * Recomputed each rangoli frame as values in 0..1 and sent as u_colors. For example, at t = 0
	 * entry 0 is sin(1/3 + π) * 0.5 + 0.5 ≈ 0.336.
	 */
	private float rangoliColors[] = new float[rangoliBases.length];
	/**
	 * Rotation angles of the centre, inner and outer rangoli meshes (x, y and z in turn). They
	 * grow by -20, 10 and -5 per second.
	 */
	private Vector3 rangoliSpin = new Vector3();
	
	// Scratch
	private Vector3 vec3 = new Vector3();
	/**
	 * Scratch matrices and vectors, reused each frame so that drawing allocates nothing; their
	 * contents are only valid within one method.
	 */
	private Matrix4 matA = new Matrix4();
	private Matrix4 matB = new Matrix4();
	private Matrix3 mat3 = new Matrix3();	

	// Message
	private DateTime countdownDate;
	private String countdownName;
	/**
	 * Index into countdownNames of the holiday found nearest by the constructor; used when
	 * dateIndex is 1.
	 */
	private int nearestDateIndex = 0;
	/**
	 * -1 forces setMessage to rebuild the text. 0 means the holiday is today: the countdown scene
	 * then shows fireworks and the text becomes a greeting shown in every scene.
	 */
	private int daysToHoliday = -1;
	private int secsToHoliday = -1;
	/**
	 * Set when the text must be laid out again in the cache; setMessage clears it after doing so.
	 */
	private boolean dirtyMessage = true;
	/**
	 * Scale for the font, chosen in resize so that 480 pixels on the shorter side gives 1.
	 */
	private float fontScale = 1.0f;

	// Preferences
	public static final String	PREFERENCES = "com.dortevex.diwalifreelwp.DiwaliWallpaperService";
	/**
	 * Keys read by readPrefs. Every value except the scene mask is stored as a string and parsed
	 * with Integer.parseInt, so a non-numeric value would throw.
	 */
	public static final String	PREFERENCE_SCENE_TIME = "preference_scene_time";
	public static final String	PREFERENCE_DATE = "preference_date";
	public static final String	PREFERENCE_SCENE_TYPES = "preference_scene_types";
	public static final String	PREFERENCE_FLAME_COLOR = "preference_flame_color";
	public static final String	PREFERENCE_LIGHT_COLOR = "preference_light_color";
	public static final String	PREFERENCE_SKY_COLOR = "preference_sky_color";
	public static final String	PREFERENCE_LIGHT_SPEED = "preference_light_speed";
	public static final String	PREFERENCE_FLAME_SPEED = "preference_flame_speed";
	public static final String	PREFERENCE_LIGHT_BEAMS = "preference_light_beams";
	private SharedPreferences	prefs;

	/**
	 * Any key change reloads every setting, which also restarts the scene cycle and rerandomises
	 * the colours.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		readPrefs();
	}
 
	private Context context;
	
	private ArrayList<String> countdownNames;
	private ArrayList<DateTime> countdownDates;
	
	/**
	 * Reads the name and value arrays in parallel. Entries 0 and 1 are skipped because dateIndex 0
	 * and 1 mean random and nearest. Each remaining value is "month:day". On any error the message
	 * is printed and parsing stops, leaving the lists as far as they got, or null if the check
	 * fails before they are created.
	 */
	public DiwaliController(Context context) {
		this.context = context;
		
		try {
			Resources res = context.getResources();
			String[] dateNames = res.getStringArray(R.array.date_names);
			String[] dateValues = res.getStringArray(R.array.date_values);
			DateTime currentDate = DateTime.now(TimeZone.getDefault());
			
			if (dateNames.length != dateValues.length) {
				throw new Exception("Some holidays don't have dates defined.");
			}
			
			if (dateNames.length < 3) {
				throw new Exception("No dates defined.");			
			}
			
			// The first two entries are not dates and are skipped.
			countdownNames = new ArrayList<String>(dateValues.length - 2);
			countdownDates = new ArrayList<DateTime>(dateValues.length - 2);
			
			int year = currentDate.getYear();
			// Starts above the largest distance the loop keeps (364), so the first holiday always
			// becomes the nearest candidate.
			int minDist = 400;
						
			for (int i = 2; i < dateNames.length; i++) {
				String[] d = dateValues[i].split(":");
				
				if (d.length < 2) {
					throw new Exception("Invalid date: " + dateValues[i] + " specified for: " + dateNames[i]);				
				}
				
				int month = Integer.parseInt(d[0]);
				int day = Integer.parseInt(d[1]);
				DateTime date = new DateTime(year, month, day, 0, 0, 0, 0);
				
				// Midnight of today's date is already past, so a holiday falling today moves to
				// next year. It is then 365 or 366 days away, which the clamp below turns into 0,
				// making it the nearest.
				if (date.isInThePast(TimeZone.getDefault())) {
					date = new DateTime(year+1, month, day, 0, 0, 0, 0);				
				}
				
				countdownNames.add(dateNames[i]);
				countdownDates.add(date);
				
				// For example, from 1 October to a 12 November date this is 42.
				int dist = currentDate.numDaysFrom(date);
				
				// Invalid, over a year away
				if ((dist < 0) || (dist > 364)) {
					dist = 0;
				}
				
				if (dist < minDist) {
					minDist = dist;
					// Stored relative to the lists, which start at array index 2.
					nearestDateIndex = i-2;
				}
			}
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Must run after the constructor has filled the countdown lists, because setCountDown reads
	 * them.
	 */
	private void readPrefs() {
		// Scene length
		int value = Integer.parseInt(prefs.getString(PREFERENCE_SCENE_TIME, "1"));
		// Choices 0–3 map to 10, 30, 60 and 120 seconds; any other value falls into the case 3
		// label and gets 120.
		switch (value) {
			default:
			case 3:	sceneHoldTime = 120; break;
			case 2:	sceneHoldTime = 60; break;
			case 1:	sceneHoldTime = 30; break;
			case 0:	sceneHoldTime = 10; break;
		}
		
		// Active scenes
		sceneTypes = prefs.getInt(PREFERENCE_SCENE_TYPES, 0xF);
		
		// With the index set to the last scene and no time left, the next incScene wraps to the
		// lamp scene (or the first enabled scene after it) as soon as a frame with positive dt
		// arrives.
		sceneTime = 0;
		sceneIndex = NUM_SCENES-1; // Force first
		
		// Date
		dateIndex = Integer.parseInt(prefs.getString(PREFERENCE_DATE, "0"));
		// Forces setMessage to rebuild the text for the newly chosen holiday.
		daysToHoliday = -1;
		setCountDown();
		
		// Light beams
		lightconeType = Integer.parseInt(prefs.getString(PREFERENCE_LIGHT_BEAMS, "2"));
		
		// Flame color
		value = Integer.parseInt(prefs.getString(PREFERENCE_FLAME_COLOR, "0") );
		// 0 means cycle the colours; n picks fixed colour n - 1 of LIGHT_COLORS.
		cycleFlameColor = (value == 0);
		if (! cycleFlameColor) {			
			flameColor.setFromIndex(value - 1);
		}
		else {
			flameColor.randomize();			
		}
		
		// Light cone color
		value = Integer.parseInt(prefs.getString(PREFERENCE_LIGHT_COLOR, "0") );
		// The light colours only cycle while a beam type is shown; with beams off the colour is
		// fixed via setFromIndex(value - 1).
		cycleLightColor = (lightconeType != 0) && (value == 0);
		if (! cycleLightColor) {			
			lightColor.setFromIndex(value - 1);
		}
		else {
			lightColor.randomize();			
		}
		
		// Snow color
		snowColor.randomize();
		
		// Background color
		value = Integer.parseInt(prefs.getString(PREFERENCE_SKY_COLOR, "2"));
		
		// 0 and any unknown value give black, 1 the warm day colour and 2 the night blue.
		switch (value) {
			default:		
			case 0:	bgColor.set(0); break;
			case 1:	bgColor.set(COLOR_DAY); break;
			case 2: bgColor.set(COLOR_NIGHT); break;
		}
		
		// Flame speed
		value = Integer.parseInt(prefs.getString(PREFERENCE_FLAME_SPEED, "1"));
		
		// A higher choice means a shorter time for each colour step; out-of-range values get the
		// fastest, 0.25.
		switch (value) {
			case 0:	flameColor.setTime(10.0f); break;
			case 1:	flameColor.setTime(5.0f); break;
			case 2:	flameColor.setTime(2.0f); break;
			case 3:	flameColor.setTime(1.0f); break;
			case 4:	flameColor.setTime(0.5f); break;
			default:
			case 5:	flameColor.setTime(0.25f); break;
		}
		
		// Light speed
		value = Integer.parseInt(prefs.getString(PREFERENCE_LIGHT_SPEED, "1"));
		
		// Same mapping as the flame speed, but the two fastest steps are 0.25 and 0.05.
		switch (value) {
			case 0:	lightColor.setTime(10.0f); break;
			case 1:	lightColor.setTime(5.0f); break;
			case 2:	lightColor.setTime(2.0f); break;
			case 3:	lightColor.setTime(1.0f); break;
			case 4:	lightColor.setTime(0.25f); break;
			default:
			case 5:	lightColor.setTime(0.05f); break;
		}
	}
	
	
    /**
     * A program that fails to compile logs its error and ends the process, so callers never
     * receive an unusable shader.
     */
    private ShaderProgram loadShader(String vertexShader, String fragmentShader) {
        ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);
        if (!shader.isCompiled()) {
                Gdx.app.log("ShaderTest", shader.getLog());
                System.exit(0);
        }

        return shader;
    }
    
	@Override
	public void create() {
		Gdx.app.log("controller", "create called");
		
		fps = new FPSLogger();
        
        // Preferences
        prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		readPrefs();
		
        Gdx.input.setInputProcessor(this);
        
        // 2D screen
        orthoCamera = new OrthographicCamera(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        
        // 3D screen
        camera = new PerspectiveCamera(60f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The near and far planes bound the depth range to 1..1000 units; the orbit radii of
        // 15–110 sit well inside it.
        camera.near = 1;
        camera.far = 1000;
        
        lightconeShader = loadShader(Gdx.files.internal("shaders/lightcone.vert").readString(), Gdx.files.internal("shaders/lightcone.frag").readString());
        lightcone2Shader = loadShader(Gdx.files.internal("shaders/lightcone2.vert").readString(), Gdx.files.internal("shaders/lightcone2.frag").readString());
        // The fragment shader is inline: each point sprite samples the atlas region whose origin
        // is v_texCoords.xy and whose size is zw, so uv = xy + gl_PointCoord * zw.
        snowShader = loadShader(Gdx.files.internal("shaders/snow.vert").readString(),
        // Point sprite fragment shader
		  "#ifdef GL_ES\n#define LOWP lowp\nprecision mediump float;\n#else\n#define LOWP \n#endif\n"
				  + "uniform sampler2D u_texture;\n"
				  + "varying LOWP vec4 v_color;\n"
				  + "varying vec4 v_texCoords;\n" // x, y, tex width, tex height
				  + "void main()\n"
				  + "{\n"
				  + "  vec2 uv = v_texCoords.xy + ( gl_PointCoord.st * v_texCoords.zw );\n"
				  + "  gl_FragColor = v_color * texture2D( u_texture, uv );\n"
				  + "}\n");
        diyaShader = loadShader(Gdx.files.internal("shaders/diya.vert").readString(), Gdx.files.internal("shaders/diya.frag").readString());
        rangoliShader = loadShader(Gdx.files.internal("shaders/rangoli.vert").readString(), Gdx.files.internal("shaders/rangoli.frag").readString());
        
        lightconePM = new Pixmap(Gdx.files.internal("tex/lightcone.png"));
        diyaPM = new Pixmap(Gdx.files.internal("tex/diya.png"));
        spherePM = new Pixmap(Gdx.files.internal("tex/spheremap.jpg"));
        rangoliPM = new Pixmap(Gdx.files.internal("tex/rangoli.jpg"));
        loadTextures();
       
        atlas = new TextureAtlas(Gdx.files.internal("tex/pack"));
        floorDecal = Decal.newDecal(atlas.findRegion("floor"),false);
        // Turns the decal from a vertical quad into a flat floor in the x–z plane.
        floorDecal.rotateX(-90);
        
        models = new Models(atlas, Gdx.files.internal("mdl/models.dat").readBytes());        

        font = new BitmapFont(Gdx.files.internal("fonts/blk.fnt"), false);
        font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        messageCache = new BitmapFontCache(font);
    
		// The group strategy sorts and renders decals using the 3D camera, so decals are only
		// batched here and appear when flush is called.
		decalBatch = new DecalBatch(new CameraGroupStrategy(camera));
		spriteBatch = new SpriteBatch();
        spriteBatch.enableBlending();
        spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // The sprite batch draws in the orthographic camera's space, whose origin is at the screen
        // centre; resize resets these matrices.
        spriteBatch.setProjectionMatrix(orthoCamera.projection);
        spriteBatch.setTransformMatrix(orthoCamera.view);
        
        snowEffect = new ParticleEffect3D();
        snowEffect.load(Gdx.files.internal("snow.p"), atlas);
        snowEffect.setCamera(camera);
        snowEffect.start();
        
        // Three launchers share the tail effect; the third uses a flickering burst instead of the
        // plain one.
        fireworks = new FireWorks[3];
		
        fireworks[0] = new FireWorks(Gdx.files.internal("fw_tail.p"),Gdx.files.internal("fw_boom.p"),atlas);
        fireworks[1] = new FireWorks(Gdx.files.internal("fw_tail.p"),Gdx.files.internal("fw_boom.p"),atlas);
        fireworks[2] = new FireWorks(Gdx.files.internal("fw_tail.p"),Gdx.files.internal("fw_boom_flicker.p"),atlas);

        // At this point readPrefs has left sceneIndex on the rangoli scene, so this sets up the
        // rangoli floor until the first incScene runs.
        switchScene(); // Call initially
        
		resetScene = true;
		
		screenOffset = 0;
		screenOffsetEased = 0;

	}
	
	@Override
	public void dispose() {
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		
		lightconeTex.dispose();
		diyaTex.dispose();
		sphereTex.dispose();
		rangoliTex.dispose();

		lightconePM.dispose();
		diyaPM.dispose();
		spherePM.dispose();
		rangoliPM.dispose();
		
        lightconeShader.dispose();
        lightcone2Shader.dispose();
        snowShader.dispose();
        diyaShader.dispose();
        rangoliShader.dispose();
        
		snowEffect.dispose();
		
		decalBatch.dispose();
		font.dispose();
		spriteBatch.dispose();
		models.dispose();
		atlas.dispose();
	}
	
	private void resetScene() {
		resetScene = false;
	}
	
	/**
	 * Places the camera on a circle around the y axis at (cos(spin) * r, y, sin(spin) * r). Both
	 * the radius and the angle shift with the screen offset, and the height bobs with a sine of
	 * time. For example, in the lamp scene with offset 0 the camera sits 80 units out at a height
	 * of 20–60, looking at (0, 25, 0).
	 */
	public void moveCamera(float dt) {
		if (tiltSwipe) {
			// ease the screen movement. Tilt is origin.	
			screenOffsetEased += (screenOffset - screenOffsetEased) * 0.25f;
		}
		else {
			// Swipe. Center is origin.
			screenOffsetEased = (viewPosition - 0.5f) * 2;
		}
		float r = 0, y = 0, spin = 0;
		cameraSpin += 0.1f * dt;
		r = 100;
		y = 25;
		
		// On the holiday itself, the countdown scene borrows the fireworks camera; render makes
		// the same substitution so that the view matches the drawing.
		int sceneStatus = sceneIndex;
		if ((sceneIndex == SCENE_COUNTDOWN) && (daysToHoliday == 0)) {
			sceneStatus = SCENE_FIREWORKS;
		}
		
		switch (sceneStatus) {		
			case SCENE_DIYA: {				
				r = 80 + Math.abs(screenOffsetEased) * 15;
				// An offset of 0.5 subtracts a full π, so the swipe or tilt range from -1 to 1
				// sweeps two turns around the scene.
				spin = cameraSpin - (screenOffsetEased * MathUtils.PI2);
				y = 40 + MathUtils.sin(time*0.3f)*20.0f;
				cameraTarget.set(0,25,0);
				break;
			}
			
			case SCENE_RANGOLI: {
				r = 15 + Math.abs(screenOffsetEased) * 15;
				// The rangoli view ignores the slow automatic spin: at offset 0 the camera sits on
				// the negative x axis, and the offset swings it by up to half a turn either way.
				spin = MathUtils.PI - (screenOffsetEased * MathUtils.PI);
				y = 30 + 10*MathUtils.sin(time*0.3f);
				cameraTarget.set(0,0,0);
				break;				
			}
			
			case SCENE_FIREWORKS: {
				r = 80 + 30*Math.abs(screenOffsetEased);
				spin = cameraSpin - (screenOffsetEased * MathUtils.PI2);
				y = 50 + MathUtils.sin(time*0.3f)*20;
				cameraTarget.set(0,82.5f,0);
				break;
			}
			
			case SCENE_COUNTDOWN: {
				r = 80 + Math.abs(screenOffsetEased) * 15;
				spin = cameraSpin - (screenOffsetEased * MathUtils.PI2);
				y = 40 + MathUtils.sin(time*0.3f)*20.0f;
				cameraTarget.set(0,40,0);
				break;
			}
		}
		camera.position.set(MathUtils.cos(spin)*r, y, MathUtils.sin(spin)*r);
		camera.lookAt(cameraTarget.x, cameraTarget.y, cameraTarget.z);
		camera.update();
	}
	
	/**
	 * Advances all per-frame state in a fixed order: clock and scene change, colour blends,
	 * flicker, snow tint, rangoli animation and finally the camera, which reads the updated time.
	 */
	public void updateScene(float dt) {
		if (resetScene) {
			resetScene();
		}
		time += dt;		
		sceneTime -= dt;
		if (sceneTime < 0)	incScene();
		
		if (cycleLightColor) lightColor.update(dt);
		if (cycleFlameColor) flameColor.update(dt);
		
		// Create dynamic flicker
		if (flameTime < 0) {
			// Darkens the current flame colour by 50–80%; for example (1, 0.6, 0.6) at 0.5 becomes
			// (0.5, 0.3, 0.3).
			float flicker = MathUtils.random(0.5f, 0.8f);
			Color col = flameColor.getColor();
			flameColorFlicker.set(col.r * flicker, col.g * flicker, col.b * flicker, 1);
			flameTime = 0.02f + MathUtils.random(0.02f);
		}
		
		// Because the decrement comes after the check, render's drawFlames sees a negative value
		// on the frame that ran the timer out and swaps textures there; the next update then picks
		// the new flicker.
		flameTime -= dt;
		
		snowColor.update(dt);
		
		// Only the first emitter of the snow effect is retinted from the cycling snow colour.
		ParticleEmitter3D emitter = snowEffect.getEmitters().get(0);
		emitter.getTint().setColors(snowColor.getColorArray(0.5f));
		
		switch (sceneIndex) {
		
			case SCENE_RANGOLI: {
				float t = time*0.3f;
				for (int i = 0; i < rangoliColors.length; i++) {
					rangoliColors[i] = MathUtils.sin((i+1)/3.0f + t + rangoliBases[i]) * 0.5f + 0.5f;
				}
				
				rangoliSpin.x += -20.0f * dt;
				rangoliSpin.y += 10.0f * dt;
				rangoliSpin.z += -5.0f * dt;
				
				break;
			}
		}
		
		moveCamera(dt);
	}
	
	/**
	 * Two ACTION_UP events less than 300 ms apart, measured with the event timestamps, count as a
	 * double tap and advance the scene if tapping is enabled. A slower tap only records its time.
	 */
	public void onTouchEvent(MotionEvent event) {
		// A second tap within TIME_TAP advances the scene.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: {
			long time = event.getEventTime();

			if ((time - lastTapTime) < TIME_TAP) {
				if (tapChangeView) incScene();
			} else {
				lastTapTime = time;
			}
			
			break;
		}
		}
	}
	
	private void newDiyaColors() {
		// Picks a row from 0 to 4, and mul scales alpha as well: row 3 becomes (0.2, 0.15, 0.04,
		// 0.2).
		int n = MathUtils.random(DIYA_COLORS.length-1);
		diyaColor.set(DIYA_COLORS[n][0], DIYA_COLORS[n][1], DIYA_COLORS[n][2], 1.0f);
		diyaColor.mul(0.2f);
	}
	
	// Returns true if scene is enabled, false if not.
	private boolean enabledScene(int index) {
		
		switch (index) {
			case SCENE_DIYA: return (sceneTypes & 1) != 0;
			case SCENE_FIREWORKS: return (sceneTypes & 2) != 0;
			case SCENE_COUNTDOWN: return (sceneTypes & 4) != 0;
			case SCENE_RANGOLI: return (sceneTypes & 8) != 0;
		}
		
		return true;
	}
	
	/**
	 * Steps forward, wrapping after the rangoli scene, until an enabled scene is reached or the
	 * step count passes NUM_SCENES. For example, with mask 0b0101 and the lamp active, fireworks
	 * is skipped and the countdown is chosen. With mask 0 the scene stays and only its timer
	 * restarts.
	 */
	private void incScene() {
		// Next scene...
		sceneTime = sceneHoldTime;
		
		// Check if there's no scenes enabled, exit if so.
		if (sceneTypes == 0) return;
		
		int count = 0;		
		do {
			if (++sceneIndex >= NUM_SCENES) sceneIndex = SCENE_DIYA;
		} while ( ! enabledScene(sceneIndex) && (++count <= NUM_SCENES));
		
		switchScene();
	}
	
	/**
	 * Per-scene setup on entry: the lamp gets a new cup colour and a 70-unit floor, the rangoli
	 * gets a centred 40-unit floor, and the countdown picks its holiday (a new random one each
	 * time when dateIndex is 0).
	 */
	private void switchScene() {
		dirtyMessage = true;
		
		switch (sceneIndex) {
			case SCENE_DIYA: {
				newDiyaColors();
				floorDecal.setDimensions(70, 70);

				break;
			}
			case SCENE_RANGOLI: {			
				floorDecal.setPosition(0,0,0);
				floorDecal.setDimensions(40, 40);
				break;
			}
			case SCENE_COUNTDOWN: {
				setCountDown();
				break;
			}
			}
	}

	/**
	 * For example, dateIndex 3 picks list entry 1, the second holiday after the two menu entries.
	 */
	private void setCountDown() {
		int index;
		
		if (dateIndex == 0) {
			// Random
			index = MathUtils.random(countdownDates.size()-1);
		}
		else if (dateIndex == 1) {
			// Nearest
			index = nearestDateIndex;
		}
		else {
			// Specific date
			index = dateIndex-2;
		}
		
		countdownName = countdownNames.get(index);
		countdownDate = countdownDates.get(index);
	}
	
	/**
	 * Called every frame. It refreshes the day and second counts and only lays out text again when
	 * either count changed or a flag was set elsewhere.
	 */
	private void setMessage() {
		DateTime date = DateTime.now(TimeZone.getDefault());
		// Once the holiday's day has passed, the countdown runs to its date a year on.
		if (countdownDate.numDaysFrom(date) > 0) {
			countdownDate = new DateTime(countdownDate.getYear()+1, countdownDate.getMonth(), countdownDate.getDay(), 0, 0, 0, 0);
		}
		int dayDiff = Math.abs(countdownDate.numDaysFrom(date));
		long secondsLeft = Math.abs(countdownDate.numSecondsFrom(date));

		// Removes all whole days except one; the days shown are daysToHoliday - 1. For example,
		// dayDiff 2 with 136800 s left leaves 50400 s, shown as 14:0:0 under "1 Days".
		secondsLeft -= (dayDiff-1) * 24*60*60;
		int minsLeft = (int)(secondsLeft / 60);        
        int hoursLeft = (int)Math.floor((minsLeft / 60) % 60);
        minsLeft = (int)Math.floor(minsLeft % 60);
        int secsLeft = (int)Math.floor(secondsLeft - ((hoursLeft * 60) + minsLeft) * 60);

        if (secsLeft != secsToHoliday) {
        	dirtyMessage = true;
        	secsToHoliday = secsLeft;
        }
        
        // Sanity
		if ((dayDiff < 0) || (dayDiff > 364)) dayDiff = 0;
		
		if (dayDiff != daysToHoliday) {
			dirtyMessage = true;
			daysToHoliday = dayDiff;
		}

		if (dirtyMessage) {
			dirtyMessage = false;
			
			if (daysToHoliday != 0) {
				font.setScale(fontScale);
		        // The header's height, plus 10 pixels, places the counter line below it; the scale
		        // is applied before each text block.
		        BitmapFont.TextBounds bounds = messageCache.setWrappedText("Time until " + countdownName + "...", -messageWidth/2, messageY, messageWidth, BitmapFont.HAlignment.CENTER);
				font.setScale(fontScale);
		        messageCache.addWrappedText(Integer.toString(daysToHoliday-1) + " Days,\n" + Integer.toString(hoursLeft) + ":" + Integer.toString(minsLeft) + ":" + Integer.toString(secsLeft), -messageWidth/2, messageY - (int)bounds.height - 10, messageWidth, BitmapFont.HAlignment.CENTER);	
			}
			else {
				font.setScale(fontScale);
				messageCache.setWrappedText("Happy " + countdownName + "!", -messageWidth/2, messageY, messageWidth, BitmapFont.HAlignment.CENTER);				
			}
		}
	}

	@Override
	public void render() {
		float dt = Gdx.graphics.getDeltaTime();
		
		try {
			
		updateScene(dt);
		
		GLCommon gl = Gdx.gl;

		gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, 1);
		gl.glDepthMask(true);
		gl.glEnable(GL20.GL_DEPTH_TEST);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		// For transparency, we draw with writing to depth buffer off, in order of
		// distance from camera. We draw scene objects, then particles.
		
		int sceneStatus = sceneIndex;
		if ((sceneIndex == SCENE_COUNTDOWN) && (daysToHoliday == 0)) {
			sceneStatus = SCENE_FIREWORKS;
		}

		switch (sceneStatus) {		
		
			case SCENE_DIYA: {
				// The floor is moved by up to 3 units in x and z every frame it is drawn.
				floorDecal.setPosition(MathUtils.random(3.0f), 0, MathUtils.random(3.0f));
				floorDecal.setColor(bgColor.r, bgColor.g, bgColor.b, 1);
				
				decalBatch.add(floorDecal);
				// The cup is drawn opaque with depth writes on. Depth writes are then turned off
				// before the decal flush, so the floor and flames blend without hiding each other,
				// and the snow is drawn last.
				Gdx.gl.glDepthMask(true);
				Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
				Gdx.gl.glDisable(GL20.GL_BLEND);
				
				drawCup("diya");
		        drawFlames("diya",0);
		        Gdx.gl.glDepthMask(false);
		        decalBatch.flush();
		        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		        snowEffect.drawPointSprites(snowShader, camera, dt);				
		        
		        break;
			}
			
			case SCENE_COUNTDOWN: {
				Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
				snowEffect.drawPointSprites(snowShader, camera, dt);
				break;				
			}
			
			case SCENE_RANGOLI: {
				// Standard depth, no alpha
				floorDecal.setColor(bgColor.r, bgColor.g, bgColor.b, 1);
				decalBatch.add(floorDecal);
				Gdx.gl.glDepthMask(true);
				Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
				Gdx.gl.glDisable(GL20.GL_BLEND);

				drawRangoli();
				drawFlames("rangoli_outer", rangoliSpin.z);
						
		        Gdx.gl.glDepthMask(false);
		        decalBatch.flush();		      
		        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		        snowEffect.drawPointSprites(snowShader, camera, dt);
				
				break;
			}
			
			// Fireworks draw with depth testing off and blending on, so each launcher's particles
			// simply layer in array order.
			case SCENE_FIREWORKS: {
				gl.glDepthMask(false);
				gl.glDisable(GL20.GL_DEPTH_TEST);
		        Gdx.gl.glEnable(GL20.GL_BLEND);
		        for (int i = 0; i < fireworks.length; i++) {
		        	fireworks[i].draw(camera, dt);
		        }
		        break;
			}
		}
		
		
		// Culling is turned off so that the light cone shows its back faces too.
		gl.glDisable(GL20.GL_CULL_FACE); // For lightcone
        
		drawLightcone();
        
        // Draw text on top
        Color textColor = snowColor.getColor().tmp().mul(1.5f);
        
        setMessage();
        
        // The text shows in the countdown scene, and on the holiday day in every scene.
        if ((sceneIndex == SCENE_COUNTDOWN) || (daysToHoliday == 0)) {
        	 spriteBatch.begin();
	         messageCache.setColor(textColor);
	         messageCache.draw(spriteBatch);
	         spriteBatch.end();
        }

		fps.log();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Draws the cone additively (SRC_ALPHA, ONE) with depth off, so it only brightens what is
	 * beneath it. The model is translated to the camera position, so the cone travels with the
	 * viewer.
	 */
	private void drawLightcone() {
		if (lightconeType == 0) return;
		
		lightconeTex.bind();
        Gdx.gl.glDepthMask(false);
        Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        		
		matB.setToTranslation(camera.position);
		matA.set(camera.combined);
		// matA becomes camera.combined × translation, the same product DecalBatch forms for
		// decals.
		Matrix4.mul(matA.val, matB.val); // Decal class does this join internally
		Color color = lightColor.getColor();
		
		if (lightconeType == 1) {		
			lightconeShader.begin();
			lightconeShader.setUniformMatrix("u_modelViewProject", matA);
			lightconeShader.setUniformi("u_diffuseMap", 0);
			lightconeShader.setUniformf("u_color", color.r, color.g, color.b);
			models.getMesh("lightcone").render(lightconeShader,GL20.GL_TRIANGLES);
			lightconeShader.end();
		} else {
			lightcone2Shader.begin();
			lightcone2Shader.setUniformMatrix("u_modelViewProject", matA);
			lightcone2Shader.setUniformi("u_diffuseMap", 0);
			lightcone2Shader.setUniformf("u_color", color.r, color.g, color.b);
			// Scrolls the texture: at time 5 the offset is -(1.5 % 1), which is -0.5, and it wraps
			// every 3.33 seconds.
			lightcone2Shader.setUniformf("u_offset", -(time * 0.3f) % 1);
			models.getMesh("lightcone").render(lightcone2Shader,GL20.GL_TRIANGLES);
			lightcone2Shader.end();		
        }
	}
	
	/**
	 * Draws the cup opaque, then its "_oil" mesh blended with the same shader and uniforms, so the
	 * oil layer needs the cup's depth already written.
	 */
	private void drawCup(String model) {
		// Diffuse map on unit 0, environment map on unit 1
        diyaTex.bind(0);
        sphereTex.bind(1);
        diyaShader.begin();
        diyaShader.setUniformMatrix("u_modelViewProject", camera.combined);
        diyaShader.setUniformMatrix("u_modelView", camera.view);
        // The upper-left 3×3 of the view matrix serves as the normal matrix; no inverse-transpose
        // is taken here.
        mat3.set(camera.view);
        diyaShader.setUniformMatrix("u_normalMatrix", mat3);
        diyaShader.setUniformi("u_diffuseMap", 0);
        diyaShader.setUniformi("u_envMap", 1);
        diyaShader.setUniformf("u_color", diyaColor);
        diyaShader.setUniformf("u_lightColor", flameColorFlicker);
        Gdx.gl.glDisable(GL20.GL_BLEND);
        models.getMesh(model).render(diyaShader,GL20.GL_TRIANGLES);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        models.getMesh(model+"_oil").render(diyaShader,GL20.GL_TRIANGLES);
        
        diyaShader.end();
		
		// Prevent bleeding of textures to other draw calls
		Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE1);
		// Unit 1 is cleared before unit 0 so that unit 0 is active again for later binds.
		Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, 0);
		Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
		Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, 0);
	}
	
	/**
	 * Draws three rings with one shader, each rotated by its own rangoliSpin angle about the
	 * vertical axis. Each ring gets both its inverse rotation and its full model-view-projection
	 * matrix.
	 */
	private void drawRangoli() {
		rangoliTex.bind(0);
		rangoliShader.begin();
		rangoliShader.setUniformi("u_diffuseMap", 0);
		rangoliShader.setUniform3fv("u_colors", rangoliColors, 0, rangoliColors.length);		
		// The light direction is the unit vector from the origin towards the camera.
		vec3.set(camera.position).nor();
		rangoliShader.setUniformf("u_lightSrc", vec3);
		
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				matB.idt().setFromEulerAngles(rangoliSpin.x,0,0);
			}
			else
			if (i == 1) {
				matB.idt().setFromEulerAngles(rangoliSpin.y,0,0);
			}
			else {				
				matB.idt().setFromEulerAngles(rangoliSpin.z,0,0);
			}
			
			// This is the inverse rotation
			matA.set(matB); matA.inv();
			rangoliShader.setUniformMatrix("u_modelViewInv", matA);
			
			matA.set(camera.combined);
			Matrix4.mul(matA.val, matB.val);
			rangoliShader.setUniformMatrix("u_modelViewProject", matA);
			
			if (i == 0) {
				models.getMesh("rangoli_center").render(rangoliShader, GL20.GL_TRIANGLES);
			}
			else
			if (i == 1) {
				models.getMesh("rangoli_inner").render(rangoliShader, GL20.GL_TRIANGLES);
			}
			else {				
				models.getMesh("rangoli_outer").render(rangoliShader, GL20.GL_TRIANGLES);
			}
		}
		
		rangoliShader.end();
	}
	
	/**
	 * Tints every flame decal of the named model and queues it for the next flush. When angle is
	 * not 0, each flame's stored position is rotated about the y axis by that angle; the rangoli
	 * passes the outer ring's angle so that its flames ride the ring. With angle 0 the decal keeps
	 * its current position.
	 */
	private void drawFlames(String model, float angle) {
		ArrayList<Models.Flame> flames = models.getFlames(model);
		if (flames == null) return;
		
		for (int i = 0; i < flames.size(); i++) {
			Models.Flame flame = flames.get(i);
			flame.decal.setColor(flameColorFlicker.r, flameColorFlicker.g, flameColorFlicker.b, 1);
			
			if (flameTime < 0) {
				// Picks one of the candle flame frames 0–5 at random on the frames where the
				// flicker timer has run out.
				flame.decal.setTextureRegion(atlas.findRegion("candleflame", MathUtils.random(5)));
			} 
			
			if (angle != 0) {
				matA.setToRotation(0,1,0,angle);
				vec3.set(flame.pos).rot(matA);
				flame.decal.setPosition(vec3.x, vec3.y, vec3.z);
			}
			
			// Billboards each flame to face the camera.
			flame.decal.lookAt(camera.position, camera.up);
			decalBatch.add(flame.decal);
		}
	}
	
	 @Override
	 public void resize(int width, int height) {
		// Landscape uses a narrower field of view
		if (width > height) {
			camera.fieldOfView = 30;
			fontScale = height / 480f;
		}
		else {
			camera.fieldOfView = 60;
			fontScale = width / 480f;
		}
		
		dirtyMessage = true;
		
		messageWidth = (int)(width * 0.8f);
        messageY = (int)(height * 0.3f);
      
		camera.viewportWidth = width;
		camera.viewportHeight = height;
	    camera.update();
	    
		orthoCamera.viewportWidth = width;
		orthoCamera.viewportHeight = height;
	    orthoCamera.update();
	    
	    spriteBatch.setProjectionMatrix(orthoCamera.projection);
		spriteBatch.setTransformMatrix(orthoCamera.view);
		
	    // Both cameras and the sprite batch are updated before the viewport so that the next frame
	    // uses the new size everywhere.
	    Gdx.graphics.getGL20().glViewport (0, 0, width, height);
	  }
	
	/**
	 * Builds mipmapped textures from the kept pixmaps; it runs in create and in every resume.
	 */
	public void loadTextures() {
		lightconeTex = new Texture(lightconePM, true); // Boolean does mipmaps
		lightconeTex.setFilter(TextureFilter.MipMapNearestNearest, TextureFilter.Linear);
		lightconeTex.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		
		diyaTex = new Texture(diyaPM, true); // true = Mip maps
		diyaTex.setFilter(TextureFilter.MipMapNearestNearest, TextureFilter.Linear);
		diyaTex.setWrap(TextureWrap.Repeat, TextureWrap.ClampToEdge);
		
		sphereTex = new Texture(spherePM, true); // true = Mip maps
		sphereTex.setFilter(TextureFilter.MipMapNearestNearest, TextureFilter.Linear);
		sphereTex.setWrap(TextureWrap.Repeat, TextureWrap.ClampToEdge);
		
		rangoliTex = new Texture(rangoliPM, true);
		rangoliTex.setFilter(TextureFilter.MipMapNearestNearest, TextureFilter.Linear);
		rangoliTex.setWrap(TextureWrap.Repeat, TextureWrap.ClampToEdge);
	}

	@Override
	public void pause() {
		// Freed here while the GL context is still current; resume rebuilds them.
		lightconeTex.dispose();
		diyaTex.dispose();
		sphereTex.dispose();
		rangoliTex.dispose();
	}

	@Override
	public void resume() {
	  // Rebuilds the textures that pause disposed.
	  loadTextures();
	}

	/**
	 * The input callbacks below all return false or do nothing; taps are handled in onTouchEvent
	 * instead.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	public boolean touchMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		
	}

	@Override
	public void setIsPreview(boolean isPreview) {
		// Asks libGDX to rebuild the GPU buffers of every managed mesh of this application.
		Mesh.invalidateAllMeshes(Gdx.app);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public void touchDrop(int x, int y) {
	}

	@Override
	public void touchTap(int x, int y) {
	}

	/**
	 * Static, so moveCamera and any other code share one mode for the camera offset.
	 */
	public static boolean tiltSwipe = true; // True = tilt, false = swipe
}
