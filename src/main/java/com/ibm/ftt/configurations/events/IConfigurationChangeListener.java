/*
 * Callback ConfigurationManager runs when a file with its id changes.
 */
package com.ibm.ftt.configurations.events;

public interface IConfigurationChangeListener {
	void configurationChanged(IConfigurationChangeEvent event);
}
