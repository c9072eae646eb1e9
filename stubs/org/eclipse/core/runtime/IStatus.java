/** Stand-in for the Eclipse workbench's IStatus: the one severity this project uses. */
package org.eclipse.core.runtime;

public interface IStatus {
	int ERROR = 4;
}
