package com.dradatro.qrlibrary;

public final class R {
	public static final class color {

		public static final int green = 0x7f07009b;
		public static final int lightgreen = 0x7f07009a;
		public static final int result_view = 0x7f07009c;
		public static final int viewfinder_mask = 0x7f07009d;
	}

	public static final class drawable {

		public static final int bg_qr_box = 0x7f020096;
		public static final int btn_closed = 0x7f0200ac;
		public static final int btn_opened = 0x7f0200af;
		public static final int icon_but = 0x7f020148;
		public static final int icon_history = 0x7f020149;
		public static final int icon_photos = 0x7f02014a;
		public static final int icon_progress_less = 0x7f02014b;
		public static final int icon_progress_more = 0x7f02014c;
		public static final int icon_progressbar = 0x7f02014d;
		public static final int icon_qr_thumb = 0x7f02014e;
		public static final int scan_mask = 0x7f020224;

		public static final int zx_code_line = 0x7f020483;
	}

	public static final class id {
		public static final int auto_focus = 0x7f0a0033;
		public static final int decode = 0x7f0a002c;

		public static final int decode_failed = 0x7f0a002d;
		public static final int decode_succeeded = 0x7f0a002e;

		public static final int launch_product_query = 0x7f0a002f;

		public static final int quit = 0x7f0a0030;

		public static final int restart_preview = 0x7f0a0031;

		public static final int return_scan_result = 0x7f0a0032;
	}

	public static final class raw {

		public static final int baidu_beep = 0x7f050000;
		public static final int beep = 0x7f050001;
		public static final int dice = 0x7f050002;
		public static final int dice_false = 0x7f050003;
		public static final int dice_success = 0x7f050004;
		public static final int weixin_beep = 0x7f050006;
	}

	public static final class string {

		public static final int app_name = 0x7f080065;
	}

	public static final class style {

		public static final int AppBaseTheme = 0x7f060013;

		public static final int AppTheme = 0x7f060016;
	}
}
