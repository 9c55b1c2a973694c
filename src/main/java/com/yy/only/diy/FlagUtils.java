package com.yy.only.diy;

public final class FlagUtils {
	/** Returns whether bit 0x20 is set in the given flags. */
	public static boolean isFlagSet(int flag) {
		// Only bit 0x20 counts. For example, 0x21 and 0x20 both give true, and 0x1F gives false.
		return (flag & 0x20) != 0;
	}
}
