/*
 * Base configuration file holding an id and a local folder path. createInstance sets both, then
 * calls the overridable createInstancePostProcess hook with itself. Here the hook does nothing and
 * getContents returns an empty array.
 */
package com.ibm.ftt.configurations.file;

import org.eclipse.core.resources.mapping.ResourceTraversal;

public class ConfigurationFile {

	private String fileId;

	private String localPath;

	/** Lets the subclass finish the set-up through createInstancePostProcess. */
	public void createInstance(String fileId, String localPath) {
		this.fileId = fileId;
		this.localPath = localPath;
		// Runs after both fields are set, so the hook can read them.
		createInstancePostProcess(this);
	}

	public void createInstancePostProcess(ConfigurationFile configFileNew) {
	}

	public String getFileId() {
		return fileId;
	}

	public String getLocalPath() {
		return localPath;
	}

	public ResourceTraversal[] getContents() {
		return new ResourceTraversal[0];
	}
}
