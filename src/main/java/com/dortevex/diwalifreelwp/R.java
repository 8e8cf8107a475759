package com.dortevex.diwalifreelwp;

public final class R {
	public static final class array {
		public static final int color_speed_names = 0x7f050006;
		public static final int color_speed_values = 0x7f050007;
		public static final int countdown_position_names = 0x7f05000e;
		public static final int countdown_position_values = 0x7f05000f;
		public static final int date_indices = 0x7f050002;
		public static final int date_names = 0x7f050000;
		public static final int date_values = 0x7f050001;
		public static final int light_beams_names = 0x7f050008;
		public static final int light_beams_values = 0x7f050009;
		public static final int light_color_names = 0x7f05000a;
		public static final int light_color_values = 0x7f05000b;
		public static final int scene_time_names = 0x7f050003;
		public static final int scene_time_values = 0x7f050004;
		public static final int scene_types_names = 0x7f050005;
		public static final int sky_color_names = 0x7f05000c;
		public static final int sky_color_values = 0x7f05000d;
	}
	public static final class attr {
		public static final int icon = 0x7f010000;
	}
	public static final class drawable {
		public static final int ic_launcher = 0x7f020000;
		public static final int iconpref = 0x7f020001;
		public static final int linkback = 0x7f020002;
	}
	public static final class id {
		public static final int htmlwebview = 0x7f080001;
		public static final int icon = 0x7f08000c;
		public static final int imageView1 = 0x7f080004;
		public static final int layout = 0x7f080002;
		public static final int layout1 = 0x7f080003;
		public static final int morefreeapps = 0x7f080006;
		public static final int seevideo = 0x7f080009;
		public static final int settings = 0x7f080008;
		public static final int setwallpaper = 0x7f080007;
		public static final int splashlayout = 0x7f080000;
		public static final int summary = 0x7f08000b;
		public static final int textView1 = 0x7f080005;
		public static final int title = 0x7f08000a;
	}
	public static final class layout {
		public static final int main = 0x7f030000;
		public static final int mainsetting = 0x7f030001;
		public static final int preference_icon = 0x7f030002;
		public static final int splash = 0x7f030003;
	}
	public static final class string {
		public static final int app_name = 0x7f060000;
		public static final int description = 0x7f060001;
		public static final int picker_toast_prefix = 0x7f060002;
		public static final int picker_toast_suffix = 0x7f060003;
		public static final int preference_date_summary = 0x7f06000c;
		public static final int preference_date_title = 0x7f06000b;
		public static final int preference_flame_color_summary = 0x7f060012;
		public static final int preference_flame_color_title = 0x7f060011;
		public static final int preference_flame_speed_summary = 0x7f060018;
		public static final int preference_flame_speed_title = 0x7f060017;
		public static final int preference_light_beams_summary = 0x7f06000e;
		public static final int preference_light_beams_title = 0x7f06000d;
		public static final int preference_light_color_summary = 0x7f060010;
		public static final int preference_light_color_title = 0x7f06000f;
		public static final int preference_light_speed_summary = 0x7f060016;
		public static final int preference_light_speed_title = 0x7f060015;
		public static final int preference_reset_default_summary = 0x7f060006;
		public static final int preference_reset_default_title = 0x7f060005;
		public static final int preference_scene_time_summary = 0x7f060008;
		public static final int preference_scene_time_title = 0x7f060007;
		public static final int preference_scene_types_summary = 0x7f06000a;
		public static final int preference_scene_types_title = 0x7f060009;
		public static final int preference_sky_color_summary = 0x7f060014;
		public static final int preference_sky_color_title = 0x7f060013;
		public static final int settings_title = 0x7f060004;
	}
	public static final class style {
		public static final int AppTheme = 0x7f070000;
	}
	public static final class styleable {
		public static final int IconPreferenceScreen_icon = 0;
		public static final int[] IconPreferenceScreen = {
			0x7f010000
		};
	}
	public static final class xml {
		public static final int settings = 0x7f040000;
		public static final int wallpaper = 0x7f040001;
	}
}
