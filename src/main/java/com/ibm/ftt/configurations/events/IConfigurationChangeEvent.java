/*
 * Change notification carrying the configuration file that changed.
 */
package com.ibm.ftt.configurations.events;

import com.ibm.ftt.configurations.file.ConfigurationFile;

public interface IConfigurationChangeEvent {
	ConfigurationFile getFile();
}
