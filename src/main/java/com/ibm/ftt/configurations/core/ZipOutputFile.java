/*
 * Writes files into a zip archive at a fixed path and extracts such an archive into a folder.
 * Writing needs the order open, then addFiles any number of times, then close, since both use the
 * stream that open creates; calling them before open throws NullPointerException. unzipTheFile
 * opens the archive on its own and needs no open call.
 */
package com.ibm.ftt.configurations.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IPath;

public class ZipOutputFile {

	private final String zipFilePath;

	private ZipOutputStream out;

	public ZipOutputFile(String zipFilePath) {
		this.zipFilePath = zipFilePath;
	}

	public void open() throws IOException {
		out = new ZipOutputStream(new FileOutputStream(zipFilePath));
	}

	/** Adds each file, and a folder's files, as an entry named by its path below sourcePath. */
	public void addFiles(String sourcePath, File[] files) throws IOException {
		for (File file : files) {
			if (file.isDirectory()) {
				// Recurses with the same sourcePath, so nested files keep their full relative
				// name: source /w and file /w/a/b.txt give entry a/b.txt. Empty folders add no
				// entry.
				addFiles(sourcePath, file.listFiles());
				continue;
			}
			// Separators become '/' for the entry name; a file outside sourcePath gives a name
			// starting with "..".
			out.putNextEntry(new ZipEntry(Path.of(sourcePath).relativize(file.toPath()).toString().replace(File.separatorChar, '/')));
			Files.copy(file.toPath(), out);
			out.closeEntry();
		}
	}

	public void close() throws IOException {
		out.close();
	}

	/** Writes every entry under the destination folder, replacing files that are there. */
	public void unzipTheFile(IPath destinationPath) throws IOException {
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFilePath))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				Path target = Path.of(destinationPath.toOSString(), entry.getName());
				// Parent folders are created here because the archive may hold no separate entries
				// for them.
				Files.createDirectories(target.getParent());
				// Reads only up to the end of the current entry, so the next getNextEntry moves
				// on.
				Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
