/*
 * Routes change notifications: listeners register under a file id, and fireConfigurationChanged
 * calls, in registration order, each listener registered under the firing file's id.
 */
package com.ibm.ftt.configurations.core;

import com.ibm.ftt.configurations.events.IConfigurationChangeListener;
import com.ibm.ftt.configurations.file.ConfigurationFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigurationManager {

	/** Shared by all managers, keyed on the configuration file id. */
	private static final Map<String, List<IConfigurationChangeListener>> listeners = new HashMap<>();

	public void addConfigurationChangeListener(IConfigurationChangeListener listener, String fileId) {
		// Adding the same listener twice for one id makes it run twice on each fire.
		listeners.computeIfAbsent(fileId, id -> new ArrayList<>()).add(listener);
	}

	public void fireConfigurationChanged(ConfigurationFile file) {
		// An id with no listeners gives an empty list, so firing it does nothing.
		for (IConfigurationChangeListener listener : listeners.getOrDefault(file.getFileId(), List.of())) {
			// The event is a lambda, so getFile returns exactly the file that was fired.
			listener.configurationChanged(() -> file);
		}
	}
}
