/** Stand-in for the Eclipse workbench's Platform: bundles by name, and their state folders in the workspace. */
package org.eclipse.core.runtime;

import java.io.File;
import java.lang.reflect.Proxy;

import org.osgi.framework.Bundle;

public class Platform {

	public static Bundle getBundle(String symbolicName) {
		return (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class }, (p, m, a) -> m.getName().equals("getSymbolicName") ? symbolicName : null);
	}

	/** The folder <workspace>/.metadata/.plugins/<symbolic name>, the workspace being osgi.instance.area. */
	public static IPath getStateLocation(Bundle bundle) {
		File folder = new File(System.getProperty("osgi.instance.area"), ".metadata/.plugins/" + bundle.getSymbolicName());
		folder.mkdirs();
		return folder::getPath;
	}
}
