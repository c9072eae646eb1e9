package com.ibm.ftt.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;

public class LogUtil {

	/** Logs under the plugin id, IStatus.ERROR as SEVERE. */
	public static void log(int severity, String message, String pluginId, Throwable e) {
		Logger.getLogger(pluginId).log(severity == IStatus.ERROR ? Level.SEVERE : Level.INFO, message, e);
	}
}
