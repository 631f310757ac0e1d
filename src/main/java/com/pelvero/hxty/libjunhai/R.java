package com.pelvero.hxty.libjunhai;

public final class R {
	
	public static final class string {
		/**
		 * 协议对话框
		 */
		public static final int jh_dialog_protocol = 0x7F06001A;
		/**
		 * 协议对话框返回按钮
		 */
		public static final int jh_protocol_btn_back = 0x7F06002A;
		
		/**
		 * 登录界面"忘记密码？"按钮
		 */
		public static final int jh_login_text_view_forget_pwd = 0x7F060027;
		/**
		 * 登录界面"游戏使用协议"按钮
		 */
		public static final int jh_login_text_view_game_protocol = 0x7F060028;
		/**
		 * 登录界面点击"快速注册"按钮
		 */
		public static final int jh_login_btn_click_sign_up = 0x7F060023;
		/**
		 * 标题栏文本
		 */
		public static final int jh_title_bar_text = 0x7F060037;
		/**
		 * 登录按钮
		 */
		public static final int jh_login_btn_quick_login = 0x7F060024;
		/**
		 * 悬浮栏按钮文本
		 */
		public static final int jh_widget_content_image_btn_new_game = 0x7F06003B;
		public static final int jh_widget_content_image_btn_account = 0x7F060038;
		public static final int jh_widget_content_image_btn_gift = 0x7F06003A;
		public static final int jh_widget_content_image_btn_activity = 0x7F060039;
		public static final int jh_widget_content_image_btn_website = 0x7F06003C;
		/**
		 * 登录界面"账号："显示标签
		 */
		public static final int jh_login_text_view_account = 0x7F060026;
		/**
		 * 登录界面"密码："显示标签
		 */
		public static final int jh_login_text_view_password = 0x7F060029;
		/**
		 * 登录界面"记住我的密码"显示标签
		 */
		public static final int jh_login_checkbox_keep_pwd = 0x7F060025;

		
		public static final int jh_dialog_pay_quit_text_title = 0x7F060019;
		public static final int jh_dialog_pay_quit_text_detail = 0x7F060018;
		public static final int jh_dialog_pay_quit_btn_close = 0x7F060016;
		public static final int jh_dialog_pay_quit_btn_continue = 0x7F060017;
		
		public static final int jh_quit_layout_gift_text = 0x7F06002E;
		public static final int jh_quit_layout_activity_text = 0x7F06002D;
		public static final int jh_quit_text_activity = 0x7F06002F;
		public static final int jh_quit_text_gift = 0x7F060030;
		
		
		public static final int jh_quit_btn_quit = 0x7F06002C;
		public static final int jh_quit_btn_continue = 0x7F06002B;
		/**
		 * 注册界面"账号"标签
		 */
		public static final int jh_sign_up_text_view_account = 0x7F060034;
		/**
		 * 注册界面"密码"标签
		 */
		public static final int jh_sign_up_text_view_password = 0x7F060036;
		/**
		 * 注册界面"游戏使用协议"按钮文本
		 */
		public static final int jh_sign_up_text_view_game_protocol = 0x7F060035;
		/**
		 * 注册界面返回按钮
		 */
		public static final int jh_sign_up_btn_back = 0x7F060031;
		/**
		 * 注册界面确定按钮
		 */
		public static final int jh_sign_up_btn_ok = 0x7F060032;
		/**
		 * 忘记密码界面"手机号码"标签
		 */
		public static final int jh_forgetpwd_text_view_tel = 0x7F060022;
		/**
		 * 忘记密码界面"新密码"标签
		 */
		public static final int jh_forgetpwd_text_view_new_password = 0x7F060021;
		/**
		 * 忘记密码界面返回按钮
		 */
		public static final int jh_forgetpwd_btn_back = 0x7F06001B;
		/**
		 * 忘记密码界面"确定"按钮
		 */
		public static final int jh_forgetpwd_btn_ok = 0x7F06001C;
		/**
		 * 忘记密码界面"获取验证码"按钮
		 */
		public static final int jh_forgetpwd_btn_verify_code = 0x7F06001D;
		
		/**
		 * 注册界面密码编辑框的提示文本
		 */
		public static final int jh_sign_up_edit_text_password_hint = 0x7F060033;
		/**
		 * 忘记密码界面手机号码编辑框的提示文本
		 */
		public static final int jh_forgetpwd_edit_text_tel_hint = 0x7F06001F;
		/**
		 * 忘记密码界面验证码编辑框的提示文本
		 */
		public static final int jh_forgetpwd_edit_text_verify_code_hint = 0x7F060020;
		/**
		 * 忘记密码界面新密码编辑框的提示文本
		 */
		public static final int jh_forgetpwd_edit_text_new_password_hint = 0x7F06001E;
		
	}
	
	public static final class id {
		/**
		 * 登录界面"忘记密码？"按钮
		 */
		public static final int jh_login_text_view_forget_pwd = 0x7F080025;
		/**
		 * 登录界面"保持密码？"按钮
		 */
		public static final int jh_login_text_view_keep_pwd = 0x7F080024;
		
		public static final int jh_sign_up_textview_game_protocol = 0x7F080033;
		public static final int jh_sign_up_checkbox_game_protocol = 0x7F080032;
		
		/**
		 * 登录界面"记住密码"
		 */
		public static final int jh_login_checkbox_keep_pwd = 0x7F080023;
		
		/**
		 * 登录界面"快速注册"按钮
		 */
		public static final int jh_login_btn_quick_sign_up = 0x7F080027;
		/**
		 * 登录界面"登陆"按钮
		 */
		public static final int jh_login_btn_quick_login = 0x7F080026;
		
		public static final int jh_protocol_btn_back = 0x7F080029;
		public static final int jh_protocol_scroll_view = 0x7F080028;
		/**
		 * 登录界面"用户名"编辑框
		 */
		public static final int jh_login_edit_text_user_name = 0x7F080020;
		/**
		 * 登录界面"密码"编辑框
		 */
		public static final int jh_login_edit_text_password = 0x7F080022;
		
		/**
		 * 注册界面"用户名"编辑框
		 */
		public static final int jh_sign_up_edit_text_user_name = 0x7F08002F;
		/**
		 * 注册界面"密码"编辑框
		 */
		public static final int jh_sign_up_edit_text_password = 0x7F080031;
		/**
		 * 注册界面确定按钮
		 */
		public static final int jh_sign_up_btn_ok = 0x7F080034;
		/**
		 * 注册界面返回按钮
		 */
		public static final int jh_sign_up_btn_back = 0x7F080035;
		
		/**
		 * 退出界面"退出"按钮
		 */
		public static final int jh_quit_btn_quit = 0x7F08002D;
		/**
		 * 退出界面"继续游戏"按钮
		 */
		public static final int jh_quit_btn_continue = 0x7F08002C;
		
		/**
		 * 忘记密码界面手机号码输入框
		 */
		public static final int jh_forgetpwd_edit_text_tel = 0x7F080016;
		/**
		 * 忘记密码界面新密码输入框
		 */
		public static final int jh_forgetpwd_edit_text_new_password = 0x7F080018;
		/**
		 * 忘记密码界面"获取验证码"按钮
		 */
		public static final int jh_forgetpwd_btn_verify_code = 0x7F08001B;
		/**
		 * 忘记密码界面验证码输入框
		 */
		public static final int jh_forgetpwd_edit_text_verify_code = 0x7F08001A;
		/**
		 * 忘记密码界面"确定"按钮
		 */
		public static final int jh_forgetpwd_btn_ok = 0x7F08001D;
		/**
		 * 忘记密码界面"返回"按钮
		 */
		public static final int jh_forgetpwd_btn_back = 0x7F08001E;
		
		public static final int jh_dialog_pay_quit_btn_close = 0x7F080001;
		public static final int jh_dialog_pay_quit_btn_continue = 0x7F080002;
		
		public static final int jh_quit_layout_activity = 0x7F08002B;
		/**
		 * 退出界面礼包布局
		 */
		public static final int jh_quit_layout_gift = 0x7F08002A;
		
		public static final int jh_container_layout_main_frame = 0x7F080000;
		
		/**
		 * 忘记密码界面"手机号码"布局
		 */
		public static final int jh_forgetpwd_layout_tel = 0x7F080015;
		/**
		 * 忘记密码界面"新密码"布局
		 */
		public static final int jh_forgetpwd_layout_new_password = 0x7F080017;
		/**
		 * 忘记密码界面"验证码"布局
		 */
		public static final int jh_forgetpwd_layout_verify_code = 0x7F080019;
		
		public static final int linearLayout = 0x7F08001C;
		
		/**
		 * 登录界面用户名布局
		 */
		public static final int jh_login_layout_username = 0x7F08001F;
		/**
		 * 登录界面密码布局
		 */
		public static final int jh_login_layout_password = 0x7F080021;
		/**
		 * 标题栏Layout
		 */
		public static final int jh_title_bar_layout = 0x7F080036;
		
		/**
		 * 注册界面用户名布局
		 */
		public static final int jh_sign_up_layout_username = 0x7F08002E;
		/**
		 * 注册界面密码布局
		 */
		public static final int jh_sign_up_layout_password = 0x7F080030;
		
		/**
		 * 悬浮按钮Layout
		 */
		public static final int jh_widget_layout_float = 0x7F080003;
		
		public static final int jh_widget_image_btn_float = 0x7F080004;
		/**
		 * 悬浮栏按钮Layout
		 */
		public static final int jh_widget_content_layout = 0x7F080005;
		/**
		 * 我的账户Layout
		 */
		public static final int jh_widget_content_layout_account = 0x7F080006;
		public static final int jh_widget_content_image_btn_account = 0x7F080007;
		public static final int jh_widget_content_text_account = 0x7F080008;
		public static final int jh_widget_content_layout_gift = 0x7F080009;
		public static final int jh_widget_content_image_btn_gift = 0x7F08000A;
		public static final int jh_widget_content_text_gift = 0x7F08000B;
		public static final int jh_widget_content_layout_activity = 0x7F08000C;
		public static final int jh_widget_content_image_btn_activity = 0x7F08000D;
		public static final int jh_widget_content_text_activity = 0x7F08000E;
		public static final int jh_widget_content_layout_new_game = 0x7F08000F;
		public static final int jh_widget_content_image_btn_new_game = 0x7F080010;
		public static final int jh_widget_content_text_new_game = 0x7F080011;
		public static final int jh_widget_content_layout_website = 0x7F080012;
		public static final int jh_widget_content_image_btn_website = 0x7F080013;
		public static final int jh_widget_content_text_website = 0x7F080014;
	}
	
	
	public static final class layout {
		
		/**
		 * Fragment容器Layout
		 */
		public static final int jh_activity_container = 0x7F040000;
		/**
		 * 登录界面布局
		 */
		public static final int jh_fragment_login = 0x7F040005;
		/**
		 * 注册界面布局
		 */
		public static final int jh_fragment_sign_up = 0x7F040008;
		/**
		 * 退出界面布局
		 */
		public static final int jh_fragment_quit = 0x7F040007;
		/**
		 * 忘记密码界面布局
		 */
		public static final int jh_fragment_forgetpwd = 0x7F040004;
		/**
		 * 悬浮按钮布局
		 */
		public static final int jh_float_widget = 0x7F040003;
		
		/**
		 * 用户协议界面布局
		 */
		public static final int jh_fragment_protocol = 0x7F040006;
		/**
		 * 弹出的用户协议对话框
		 */
		public static final int jh_dialog_protocol = 0x7F040002;
		/**
		 * 充值退出对话框布局
		 */
		public static final int jh_dialog_pay_quit = 0x7F040001;
		
		/**
		 * 标题栏布局
		 */
		public static final int jh_title_bar = 0x7F040009;
	
		
		
	}
	
	public static final class drawable {
		/**
		 * 状态相关按钮背景
		 */
		public static final int jh_button_shape = 0x7F020009;
		
		/**
		 * 编辑框透明背景
		 */
		public static final int jh_label_edit_row_bg = 0x7F020016;
		/**
		 * 按钮样式的按钮背景
		 */
		public static final int jh_button_blue = 0x7F020003;
		public static final int jh_button_orange = 0x7F020006;
		public static final int jh_button_white = 0x7F02000A;
		
		public static final int jh_activity_container = 0x7F020001;
		/**
		 * 没有外框的按钮
		 */
		public static final int jh_forgetpwd_btn_verify_code = 0x7F020013;
		public static final int jh_activity_float = 0x7F020002;
		
		public static final int jh_float_widget = 0x7F020012;
		/**
		 * 编辑框光标
		 */
		public static final int jh_edit_text_cursor = 0x7F020011;
		/**
		 * 编辑框背景
		 */
		public static final int jh_label_edit_row_edit = 0x7F020017;
		
		public static final int jh_title_bar_logo = 0x7F020020;
		
		public static final int jh_horizon_divider = 0x7F020014;
		
		public static final int jh_img_label = 0x7F020015;
		
		public static final int jh_title_bar_text = 0x7F020021;
		/**
		 * 登录界面"快速登陆"按钮背景
		 */
		public static final int jh_login_btn_quick_login = 0x7F02001A;
		/**
		 * 登录界面"点击快速注册"按钮背景
		 */
		public static final int jh_login_btn_click_sign_up = 0x7F020019;
		public static final int jh_widget_content_image_btn_new_game = 0x7F020025;
		public static final int jh_widget_content_image_btn_account = 0x7F020022;
		public static final int jh_widget_content_image_btn_gift = 0x7F020024;
		public static final int jh_widget_content_image_btn_activity = 0x7F020023;
		public static final int jh_widget_content_image_btn_website = 0x7F020026;
		/**
		 * 带边框的按钮背景
		 */
		public static final int jh_button_blue_default = 0x7F020004;
		public static final int jh_button_blue_press = 0x7F020005;
		public static final int jh_button_orange_default = 0x7F020007;
		public static final int jh_button_orange_press = 0x7F020008;
		public static final int jh_button_white_default = 0x7F02000B;
		public static final int jh_button_white_press = 0x7F02000C;
		
		public static final int jh_dialog_pay_quit = 0x7F02000D;
		public static final int jh_dialog_pay_quit_btn = 0x7F02000E;
		public static final int jh_dialog_pay_quit_btn_default = 0x7F02000F;
		public static final int jh_dialog_pay_quit_btn_press = 0x7F020010;
		
		public static final int jh_quit_layout_row = 0x7F02001D;
		public static final int jh_quit_layout_gift_img = 0x7F02001C;
		public static final int jh_quit_layout_activity_img = 0x7F02001B;
		
		public static final int jh_quit_layout_row_normal = 0x7F02001E;
		public static final int jh_quit_layout_row_pressed = 0x7F02001F;
		
		/**
		 * 带标签类型的标签
		 */
		public static final int jh_label_edit_verify_code = 0x7F020018;
		
		public static final int jh_widget_content_layout = 0x7F020027;
		
		public static final int jh_widget_content_layout_item = 0x7F020028;
		public static final int jh_widget_content_layout_item_default = 0x7F020029;
		public static final int jh_widget_content_layout_item_press = 0x7F02002A;
		public static final int jh_widget_image_btn_float = 0x7F02002B;
	}
	
	public static final class style {
		/**
		 * Fragment切换容器样式
		 */
		public static final int jh_activity_container = 0x7F070000;
		/**
		 * 悬浮按钮样式
		 */
		public static final int jh_activity_float = 0x7F070001;
		/**
		 * 支付界面的"退出支付"按钮
		 */
		public static final int jh_dialog_pay_quit_btn_close = 0x7F070004;
		/**
		 * 支付界面的"跳过支付"按钮
		 */
		public static final int jh_dialog_pay_quit_btn_continue = 0x7F070005;
		
		
		public static final int jh_dialog_pay_quit = 0x7F070002;
		
		
		public static final int jh_horizon_divider = 0x7F07000C;
		
		public static final int jh_title_bar = 0x7F07001D;
		
		/**
		 * 编辑框样式
		 */
		public static final int jh_edit_text = 0x7F070006;
		
		/**
		 * 登录界面"快速登陆"按钮样式
		 */
		public static final int jh_login_btn_quick_login = 0x7F070014;
		/**
		 * 登录界面"点击快速注册"按钮样式
		 */
		public static final int jh_login_btn_quick_sign_up = 0x7F070015;
		
		public static final int jh_img_label = 0x7F07000D;
		public static final int jh_img_label_img = 0x7F07000E;
		public static final int jh_img_label_text = 0x7F07000F;
		
		public static final int jh_widget_content_image_btn_account = 0x7F07001E;
		public static final int jh_widget_content_image_btn_gift = 0x7F070020;
		public static final int jh_widget_content_image_btn_activity = 0x7F07001F;
		public static final int jh_widget_content_image_btn_website = 0x7F070022;
		public static final int jh_widget_content_image_btn_new_game = 0x7F070021;
		/**
		 * 悬浮按钮样式
		 */
		public static final int jh_widget_image_btn_float = 0x7F070025;
		
		public static final int jh_quit_btn_quit = 0x7F070018;
		public static final int jh_quit_btn_continue = 0x7F070017;
		
		public static final int jh_dialog_pay_quit_btn = 0x7F070003;
		/**
		 * 进度条
		 */
		public static final int jh_progress_dialog = 0x7F070016;
		
		public static final int jh_quit_layout_row = 0x7F070019;
		
		/**
		 * 标签编辑行布局样式
		 */
		public static final int jh_label_edit_row = 0x7F070010;
		public static final int jh_label_edit_row_edit = 0x7F070011;
		public static final int jh_label_edit_row_label = 0x7F070012;
		/**
		 * 验证样式编辑框
		 */
		public static final int jh_label_edit_verify_code = 0x7F070013;
		/**
		 * 忘记密码"获取验证码"按钮
		 */
		public static final int jh_forgetpwd_btn_verify_code = 0x7F070009;
		/**
		 * 忘记密码"确定"按钮
		 */
		public static final int jh_forgetpwd_btn_ok = 0x7F070007;
		
		public static final int jh_fragment = 0x7F07000B;
		
		/**
		 * 悬浮栏布局
		 */
		public static final int jh_widget_content_layout = 0x7F070023;
		/**
		 * 标签
		 */
		public static final int jh_widget_content_layout_item = 0x7F070024;
		public static final int jh_forgetpwd_layout_verify_code = 0x7F07000A;
		/**
		 * "返回"按钮
		 */
		public static final int jh_forgetpwd_btn_quick_back = 0x7F070008;
		/**
		 * 注册按钮
		 */
		public static final int jh_sign_up_btn_ok = 0x7F07001B;
		public static final int jh_sign_up_btn_back = 0x7F07001A;
		
		public static final int jh_style_dialog_protocal = 0x7F07001C;
	}
	
	public static final class color {
		
		public static final int jh_white = 0x7F050012;
		/**
		 * 标题背景
		 */
		public static final int jh_title_bar = 0x7F050011;
		
		public static final int jh_btn_text_black = 0x7F050003;
		
		public static final int jh_btn_white = 0x7F050004;
		public static final int jh_btn_blue = 0x7F050001;
		public static final int jh_btn_orange = 0x7F050002;
		
		public static final int jh_activity_container = 0x7F050000;
		
		public static final int jh_test_red = 0x7F050010;
		public static final int jh_test_green = 0x7F05000F;
		public static final int jh_test_blue = 0x7F05000E;
		
		public static final int jh_button_blue_default = 0x7F050005;
		public static final int jh_button_blue_press = 0x7F050006;
		public static final int jh_button_orange_default = 0x7F050007;
		public static final int jh_button_orange_press = 0x7F050008;
		public static final int jh_button_white_default = 0x7F050009;
		public static final int jh_button_white_press = 0x7F05000A;
		
		public static final int jh_edit_text_color = 0x7F05000B;
		public static final int jh_edit_text_cursor = 0x7F05000C;
		public static final int jh_label_edit_row = 0x7F05000D;
		
		public static final int jh_widget_content_layout_item_default = 0x7F050013;
		public static final int jh_widget_content_layout_item_press = 0x7F050014;
	}
}
