/*
 * Holds a view resource identifier, assigned during class initialization.
 */
package com.android.wm.shell.shared;

public final class R$id {
	public static int manage_windows_menu_container;

	static {
		R$id.manage_windows_menu_container = 0x7F090117;
	}
}
