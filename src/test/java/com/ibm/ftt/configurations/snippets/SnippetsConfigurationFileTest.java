package com.ibm.ftt.configurations.snippets;

import static org.junit.Assert.*;

import com.ibm.ftt.configurations.core.ConfigurationManager;
import com.ibm.ftt.configurations.file.ConfigurationFile;

import java.io.File;
import java.util.zip.ZipFile;

import org.eclipse.wst.common.snippets.internal.model.SnippetManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SnippetsConfigurationFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Points the workspace at a new folder and sets a snippets file up as the example does. */
	private SnippetsConfigurationFile setUp(String localPath) throws Exception {
		System.setProperty("osgi.instance.area", tmp.newFolder().getPath());
		SnippetManager.getInstance().resetDefinitions();
		SnippetsConfigurationFile file = new SnippetsConfigurationFile();
		file.createInstance("snippets", localPath);
		return file;
	}

	@Test
	public void exportZipsTheSnippets() throws Exception {
		File config = tmp.newFolder();
		SnippetsConfigurationFile file = setUp(config.getPath());
		SnippetManager.getInstance().getDefinitions().setProperty("hello", "world");
		assertArrayEquals(new String[] { "snippetfiles.zip" }, file.exportPreProcess());
		try (ZipFile zip = new ZipFile(new File(config, "snippetfiles.zip"))) {
			assertNotNull(zip.getEntry("snippets.properties"));
		}
	}

	@Test
	public void exportIntoMissingFolderExportsNothing() throws Exception {
		assertArrayEquals(new String[0], setUp(tmp.getRoot() + "/missing").exportPreProcess());
	}

	@Test
	public void changeOfTheSnippetsFileOnlyBringsTheSnippetsBack() throws Exception {
		String config = tmp.newFolder().getPath();
		SnippetsConfigurationFile file = setUp(config);
		SnippetManager.getInstance().getDefinitions().setProperty("hello", "world");
		file.exportPreProcess();
		setUp(config);
		ConfigurationFile other = new ConfigurationFile();
		other.createInstance("other", config);
		new ConfigurationManager().fireConfigurationChanged(other);
		assertTrue(SnippetManager.getInstance().getDefinitions().isEmpty());
		new ConfigurationManager().fireConfigurationChanged(file);
		assertEquals("world", SnippetManager.getInstance().getDefinitions().getProperty("hello"));
	}
}
