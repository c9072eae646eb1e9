/*
 * Checks snippets export and import: export writes snippetfiles.zip holding snippets.properties
 * into the configuration folder. A failing export returns no names and leaves no zip. A change
 * fired for another file id leaves the snippets empty, while one fired for the snippets file
 * brings them back.
 */
package com.ibm.ftt.configurations.snippets;

import static org.junit.Assert.*;

import com.ibm.ftt.configurations.core.ConfigurationManager;
import com.ibm.ftt.configurations.file.ConfigurationFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.eclipse.wst.common.snippets.internal.model.SnippetManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SnippetsConfigurationFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each call points at a fresh, empty workspace and drops the cached definitions, so the next
	 * getDefinitions reads from the new workspace.
	 */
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
		// Changed in memory only; the zip is still expected to contain snippets.properties.
		SnippetManager.getInstance().getDefinitions().setProperty("hello", "world");
		assertArrayEquals(new String[] { "snippetfiles.zip" }, file.exportPreProcess());
		try (ZipFile zip = new ZipFile(new File(config, "snippetfiles.zip"))) {
			assertNotNull(zip.getEntry("snippets.properties"));
		}
	}

	@Test
	public void exportThatFailsExportsNothing() throws Exception {
		// The configuration folder does not exist yet, so the first export is expected to return
		// an empty array.
		SnippetsConfigurationFile file = setUp(tmp.getRoot() + "/missing");
		assertArrayEquals(new String[0], file.exportPreProcess());
		new File(file.getLocalPath()).mkdir();
		// With the folder now present, a dangling link named gone in the snippets state folder
		// must still make the export fail and leave no zip.
		Files.createSymbolicLink(Path.of(System.getProperty("osgi.instance.area"), ".metadata/.plugins/org.eclipse.wst.common.snippets/gone"), Path.of("missing"));
		assertArrayEquals(new String[0], file.exportPreProcess());
		assertFalse(new File(file.getLocalPath(), "snippetfiles.zip").exists());
	}

	@Test
	public void changeOfTheSnippetsFileOnlyBringsTheSnippetsBack() throws Exception {
		String config = tmp.newFolder().getPath();
		SnippetsConfigurationFile file = setUp(config);
		SnippetManager.getInstance().getDefinitions().setProperty("hello", "world");
		file.exportPreProcess();
		// Switches to a new, empty workspace, so hello=world can only come back from the
		// configuration folder.
		setUp(config);
		ConfigurationFile other = new ConfigurationFile();
		other.createInstance("other", config);
		// A change for a file with a different id must not restore the snippets.
		new ConfigurationManager().fireConfigurationChanged(other);
		assertTrue(SnippetManager.getInstance().getDefinitions().isEmpty());
		new ConfigurationManager().fireConfigurationChanged(file);
		assertEquals("world", SnippetManager.getInstance().getDefinitions().getProperty("hello"));
	}
}
