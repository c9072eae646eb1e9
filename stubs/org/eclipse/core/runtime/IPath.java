/** Stand-in for the Eclipse workbench's IPath: a file system path. */
package org.eclipse.core.runtime;

public interface IPath {
	String toOSString();
}
