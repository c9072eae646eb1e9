/*
 * Binds a snippets configuration file with id "snippets" to the configuration folder, then either
 * prints the names exportPreProcess returns or fires a change for that file and prints the snippet
 * definitions it leads to; any other mode prints nothing.
 */
import com.ibm.ftt.configurations.core.ConfigurationManager;
import com.ibm.ftt.configurations.snippets.SnippetsConfigurationFile;

import java.util.Arrays;

import org.eclipse.wst.common.snippets.internal.model.SnippetManager;

/** Does the workbench's part: SnippetsExample export|import <workspace folder> <configuration folder>. */
public class SnippetsExample {

	public static void main(String[] args) {
		// Set first, because plugin state folders are resolved under this property.
		System.setProperty("osgi.instance.area", args[1]);
		SnippetsConfigurationFile file = new SnippetsConfigurationFile();
		file.createInstance("snippets", args[2]);
		if (args[0].equals("export")) {
			System.out.println(Arrays.toString(file.exportPreProcess()));
		} else if (args[0].equals("import")) {
			new ConfigurationManager().fireConfigurationChanged(file);
			System.out.println(SnippetManager.getInstance().getDefinitions());
		}
	}
}
