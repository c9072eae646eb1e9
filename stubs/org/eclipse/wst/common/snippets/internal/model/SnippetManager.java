/** Stand-in for the snippets view's SnippetManager: name=text snippets in snippets.properties of its state folder. */
package org.eclipse.wst.common.snippets.internal.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;

public class SnippetManager {

	private static final SnippetManager INSTANCE = new SnippetManager();

	private Properties definitions;

	public static SnippetManager getInstance() {
		return INSTANCE;
	}

	private File file() {
		return new File(Platform.getStateLocation(Platform.getBundle("org.eclipse.wst.common.snippets")).toOSString(), "snippets.properties");
	}

	/**
	 * Returns name=text Properties, unlike the snippets view's SnippetManager, whose definitions
	 * are a SnippetDefinitions of categories and items.
	 */
	public Properties getDefinitions() {
		if (definitions == null) {
			definitions = new Properties();
			File file = file();
			if (file.exists()) {
				try (FileInputStream in = new FileInputStream(file)) {
					definitions.load(in);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		}
		return definitions;
	}

	public void saveDefinitions() {
		try (FileOutputStream out = new FileOutputStream(file())) {
			getDefinitions().store(out, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void resetDefinitions() {
		definitions = null;
	}
}
