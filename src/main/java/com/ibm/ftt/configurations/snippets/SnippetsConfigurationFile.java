package com.ibm.ftt.configurations.snippets;

import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.configurations.core.ConfigurationManager;
import com.ibm.ftt.configurations.core.ZipOutputFile;
import com.ibm.ftt.configurations.events.IConfigurationChangeEvent;
import com.ibm.ftt.configurations.events.IConfigurationChangeListener;
import com.ibm.ftt.configurations.file.ConfigurationFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.resources.mapping.ResourceTraversal;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.snippets.internal.model.SnippetManager;
import org.osgi.framework.Bundle;

/**
 * Round-trips snippets: export zips the snippets plugin state location into snippetfiles.zip, and
 * a change to this configuration file unzips it back there.
 */
public class SnippetsConfigurationFile extends ConfigurationFile implements IConfigurationChangeListener {

	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2015 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
	private static final String SNIPPET_FILE_NAME = "snippetfiles.zip";  //$NON-NLS-1$
    
    public ResourceTraversal[] getContents() {
        return super.getContents();
    }
    
    public void createInstancePostProcess(ConfigurationFile configFileNew) {
    	
    	// Add self as a listener for changes to this configuration file
    	ConfigurationManager configMgr = new ConfigurationManager();
    	// Registration is keyed on this file's id, so configurationChanged reacts to changes of
    	// this configuration only.
    	configMgr.addConfigurationChangeListener(this, this.getFileId());
	
    }

	/**
	 * Export the snippet files from the workspace and return the names of all the files to be exported
	 * The SnippetManager will write all the current snippets to their respective files
	 */
    public String[] exportPreProcess() {
    	
        SnippetManager snippetManager = SnippetManager.getInstance();

        // Ensure all the snippet definitions are loaded
        snippetManager.getDefinitions();
        // Save all the snippet definitions
        snippetManager.saveDefinitions();

        // Get the location of the snippet files
    	Bundle bundle = Platform.getBundle("org.eclipse.wst.common.snippets"); 
    	// Snippet files are kept in the state location of the snippets plugin
    	String sourcePath = Platform.getStateLocation(bundle).toOSString();
    	File sourceFolder = new File(sourcePath);
        File[] sourceFiles = sourceFolder.listFiles();
        // The snippet files will be zipped into the local path of this configuration file
        String localUpdatePath = getLocalPath();
        
        ArrayList<String> zipFileNames = new ArrayList<String>();
        
        try {
			File zipFile = createZipFile(localUpdatePath, sourcePath, sourceFiles);
  			// Only the bare name is returned, because the zip lives in this file's local path.
  			zipFileNames.add(zipFile.getName());
		} catch (IOException e) {
			LogUtil.log(IStatus.ERROR, "SnippetsConfigurationFile#exportPreProcess() - Exception creating snippets zip file", "com.ibm.ftt.configurations.core", e);
		}
        
        // If zipping failed the array is empty, so nothing is exported for this file.
        return zipFileNames.toArray(new String[zipFileNames.size()]);
    }

	/**
	 * Create the snippets zip file
	 */
	private File createZipFile(String localUpdatePath, String sourcePath, File[] filesToZip) throws IOException {
		 // For example, a local path of /cfg gives /cfg/snippetfiles.zip, replacing any earlier
		 // zip of that name.
		 String zipFilePath = localUpdatePath + File.separator + SNIPPET_FILE_NAME;

		 ZipOutputFile zipFile = new ZipOutputFile(zipFilePath);
		 zipFile.open();
		 try {
			 zipFile.addFiles(sourcePath, filesToZip);
		 } catch (IOException e) {
			 zipFile.close();
			 new File(zipFilePath).delete();
			 throw e;
		 }
		 // The zip must be closed before its name is handed on, or the exported archive may be
		 // incomplete.
		 zipFile.close();
		 
		 return new File(zipFilePath);
	}

	/**
	 * After the snippets configuration file is changed, this method unzips the snippets zip file
	 * into the snippets plugin state location and resets the snippet definitions so that
	 * the new snippets will be loaded
	 */
	@Override
	public void configurationChanged(IConfigurationChangeEvent event) {   
   	
        // The SnippetManager will reset the snippets to the new definitions
        SnippetManager snippetManager = SnippetManager.getInstance();
        
        // Unzip the zip file from the configurations directory to the Snippets plugin directory
    	Bundle bundle = Platform.getBundle("org.eclipse.wst.common.snippets"); 
    	// Snippet files are kept in the state location of the snippets plugin
    	IPath destinationPath = Platform.getStateLocation(bundle);
        // The snippets zip file is in the local path of the changed configuration file
        String localPath = event.getFile().getLocalPath();

		File localFolder = new File(localPath);
        File[] localFileList = localFolder.listFiles();
        
        for (File localFile : localFileList) {
        	// Only an exact, case-sensitive match on snippetfiles.zip is unzipped; any other file
        	// in the folder is ignored.
        	if ((localFile != null) && (localFile.getName().equals(SNIPPET_FILE_NAME))) {
        		ZipOutputFile zipFile = new ZipOutputFile(localFile.getAbsolutePath());
        		try {
					// A failure is logged rather than thrown, so the definitions are still reset
					// below.
					zipFile.unzipTheFile(destinationPath);
				} catch (IOException e) {
					LogUtil.log(IStatus.ERROR, "SnippetsConfigurationFile#exportPreProcess() - Exception unzipping snippets zip file", "com.ibm.ftt.configurations.core", e);
				}
        	}
        }
               
        // Restart by reloading the snippets definitions
        snippetManager.resetDefinitions();
    }
	
}
