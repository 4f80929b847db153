package com.belbelor.game.bkxzbysdtqb;

public final class R {
    public static final class xml {
		public static final int network_security_config = 0x7f080001;
		public static final int file_paths = 0x7f080000;
	};
	
	public static final class style {
		public static final int UnityThemeSelector = 0x7f070000;
		public static final int upsdkDlDialog = 0x7f070001;
	}
	public static final class string {
		public static final int app_name = 0x7f060000;

		public static final int upsdk_app_dl_installing = 0x7f06001c;
		public static final int upsdk_app_download_info_new = 0x7f06001d;
		public static final int upsdk_app_size = 0x7f06001e;
		public static final int upsdk_app_version = 0x7f06001f;
		public static final int upsdk_checking_update_prompt = 0x7f060021;
		public static final int upsdk_choice_update = 0x7f060022;
		public static final int upsdk_detail = 0x7f060024;
		public static final int upsdk_no_available_network_prompt_toast = 0x7f060027;
		public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f06002f;
		public static final int upsdk_third_app_dl_install_failed = 0x7f060030;
		public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f060031;
		public static final int hms_download_failure = 0x7f06000c;
		public static final int hms_download_no_space = 0x7f06000d;
		public static final int hms_gamebox_name = 0x7f060012;
		public static final int hms_install = 0x7f060013;
		public static final int hms_install_message = 0x7f060014;
		public static final int hms_update = 0x7f060016;
		public static final int hms_update_continue = 0x7f060017;
		public static final int hms_update_message = 0x7f060018;
		public static final int hms_update_message_new = 0x7f060019;
		public static final int hms_update_nettype = 0x7f06001a;
		public static final int hms_abort = 0x7f060001;
		public static final int hms_abort_message = 0x7f060002;
		public static final int hms_bindfaildlg_message = 0x7f060005;
		public static final int hms_bindfaildlg_title = 0x7f060006;
		public static final int hms_cancel = 0x7f060007;
		public static final int hms_check_failure = 0x7f060008;
		public static final int hms_check_no_update = 0x7f060009;
		public static final int hms_checking = 0x7f06000a;
		public static final int hms_confirm = 0x7f06000b;
		public static final int hms_download_retry = 0x7f06000e;
		public static final int hms_downloading = 0x7f06000f;
		public static final int hms_downloading_loading = 0x7f060010;
		public static final int hms_downloading_new = 0x7f060011;
		public static final int hms_retry = 0x7f060015;
		public static final int hms_update_title = 0x7f06001b;
		public static final int hms_base_google = 0x7f060003;
		public static final int hms_base_vmall = 0x7f060004;
		public static final int upsdk_cancel = 0x7f060020;
		public static final int upsdk_connect_server_fail_prompt_toast = 0x7f060023;
		public static final int upsdk_getting_message_fail_prompt_toast = 0x7f060025;
		public static final int upsdk_install = 0x7f060026;
		public static final int upsdk_ota_app_name = 0x7f060028;
		public static final int upsdk_ota_cancel = 0x7f060029;
		public static final int upsdk_ota_force_cancel_new = 0x7f06002a;
		public static final int upsdk_ota_notify_updatebtn = 0x7f06002b;
		public static final int upsdk_ota_title = 0x7f06002c;
		public static final int upsdk_storage_utils = 0x7f06002d;
		public static final int upsdk_store_url = 0x7f06002e;
		public static final int upsdk_update_check_no_new_version = 0x7f060032;
		public static final int upsdk_updating = 0x7f060033;
	}

	public static final class layout {
		public static final int hms_download_progress = 0x7f050000;
		public static final int upsdk_app_dl_progress_dialog = 0x7f050001;
		public static final int upsdk_ota_update_view = 0x7f050002;
	}

	public static final class id {
		public static final int action = 0x7f040000;
		public static final int allsize_textview = 0x7f040001;
		public static final int appsize_textview = 0x7f040002;
		public static final int cancel_bg = 0x7f040003;
		public static final int cancel_imageview = 0x7f040004;
		public static final int content_layout = 0x7f040005;
		public static final int content_textview = 0x7f040006;
		public static final int divider = 0x7f040007;
		public static final int download_info_progress = 0x7f040008;
		public static final int hms_progress_text = 0x7f04000b;
		public static final int name_layout = 0x7f04000c;
		public static final int name_textview = 0x7f04000d;
		public static final int hms_message_text = 0x7f040009;
		public static final int hms_progress_bar = 0x7f04000a;
		public static final int scroll_layout = 0x7f04000e;
		public static final int size_layout = 0x7f04000f;
		public static final int version_layout = 0x7f040013;
		public static final int version_textview = 0x7f040014;
		public static final int third_app_dl_progress_text = 0x7f040010;
		public static final int third_app_dl_progressbar = 0x7f040011;
		public static final int third_app_warn_text = 0x7f040012;
	}

	public static final class drawable {
		public static final int app_banner = 0x7f030000;
		public static final int app_icon = 0x7f030001;
		public static final int upsdk_btn_emphasis_normal_layer = 0x7f030002;
		public static final int upsdk_cancel_bg = 0x7f030003;
		public static final int upsdk_cancel_normal = 0x7f030004;
		public static final int upsdk_cancel_pressed_bg = 0x7f030005;
		public static final int upsdk_third_download_bg = 0x7f030006;
		public static final int upsdk_update_all_button = 0x7f030007;
	}

	public static final class dimen {
		public static final int emui_master_body_2 = 0x7f020000;
		public static final int emui_master_subtitle = 0x7f020001;
		public static final int margin_l = 0x7f020002;
		public static final int margin_m = 0x7f020003;
		public static final int margin_xs = 0x7f020004;
	}

	public static final class color {
		public static final int upsdk_white = 0x7f010005;
		public static final int upsdk_category_button_select_pressed = 0x7f010004;
		public static final int upsdk_blue_text_007dff = 0x7f010003;
		public static final int emui_color_gray_1 = 0x7f010000;
		public static final int emui_color_gray_10 = 0x7f010001;
		public static final int emui_color_gray_7 = 0x7f010002;
	}
}
