/*
 * Makes an activity's status bar transparent with content drawn beneath it, then applies
 * manufacturer-specific extensions for dark status bar icons. setStatusBarTranslucent picks the
 * platform path by API level. It then calls at most one vendor hook, chosen by the manufacturer
 * string or by probing Build through reflection. getStatusBarHeight and setRootViewPadding let a
 * layout push its content below the bar once the bar is transparent.
 */
package evnevia.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

	/**
	 * 设置状态栏透明度
	 */
	public static void setStatusBarTranslucent(Activity activity, boolean darkColor) {
		Window window = activity.getWindow();
		// 设置状态栏透明
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// 透明状态栏
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 布局延伸到状态栏下，按 darkColor 设置状态栏图标深色
			window.getDecorView().setSystemUiVisibility(
					(darkColor ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			// Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores setStatusBarColor.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}

		// 兼容
		if (isXiaomi()) {
			setXiaomiStatusBar(window, darkColor);
		} else if (isMeizu()) {
			setMeizuStatusBar(window, darkColor);
		}
	}

	/**
	 * 是否小米
	 */
	public static boolean isXiaomi() {
		return "Xiaomi".equals(android.os.Build.MANUFACTURER);
	}

	/**
	 * 设置小米状态栏兼容，总是设置深色模式和透明标志
	 */
	protected static void setXiaomiStatusBar(Window window, boolean darkmode) {
		try {
			Class<? extends Window> clazz = window.getClass();
			@SuppressLint("PrivateApi")
			Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			// Flag values are read from static fields of a vendor class; a missing class, field or
			// method throws, and the catch leaves the window as the platform path set it.
			int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
			int transparency = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(layoutParams);
			Method setExtraFlag = clazz.getMethod("setExtraFlags", int.class, int.class);
			setExtraFlag.invoke(window, darkModeFlag | transparency, darkModeFlag | transparency);
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} catch (Exception e) {
		}
	}

	/**
	 * 是否魅族
	 */
	public static boolean isMeizu() {
		try {
			//noinspection JavaReflectionMemberAccess
			return android.os.Build.class.getMethod("hasSmartBar") != null;
		} catch (NoSuchMethodException e) {
		}
		return false;
	}

	/**
	 * 设置魅族状态栏兼容
	 *
	 * @param darkmode 是否把状态栏文字及图标颜色设置为深色
	 */
	protected static void setMeizuStatusBar(Window window, boolean darkmode) {
		WindowManager.LayoutParams params = window.getAttributes();
		Field darkFlag = null;
		Field meizuFlags = null;
		try {
			darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
			meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
			darkFlag.setAccessible(true);
			meizuFlags.setAccessible(true);

			// The bit is a static constant, hence the null receiver; it is set or cleared in the
			// meizuFlags int of the window's attributes, and setAttributes pushes the changed
			// attributes back to the window.
			int bit = darkFlag.getInt(null);
			int value = meizuFlags.getInt(params);
			if (darkmode) {
				value |= bit;
			} else {
				value &= ~bit;
			}
			meizuFlags.setInt(params, value);
			window.setAttributes(params);
			darkFlag.setAccessible(false);
			meizuFlags.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回the status bar height,单位为 px
	 */
	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// If the framework lacks this dimen, getIdentifier returns 0 and getDimensionPixelSize
		// throws Resources.NotFoundException.
		return context.getResources().getDimensionPixelSize(resourceId);
	}

	/**
	 * 设置根布局参数
	 */
	public static void setRootViewPadding(Context context, ViewGroup rootView) {
		// Replaces all four paddings, so any existing left, right or bottom padding becomes 0.
		rootView.setPadding(0, getStatusBarHeight(context), 0, 0);
	}

}
