/*
 * Returns the library's CommandResult type directly, so callers read the exit code and output from
 * utilcode's class.
 */
package com.cyvidex.imcommonkit_util.util;

/**
 * Shell commands.
 */
public final class ShellUtils {

    private ShellUtils() {
    }

    /**
     * Runs command in sh (or su when isRooted) and waits for its exit code and output.
     */
    public static com.blankj.utilcode.util.ShellUtils.CommandResult execCmd(String command,
            boolean isRooted) {
        return com.blankj.utilcode.util.ShellUtils.execCmd(command, isRooted);
    }
}
