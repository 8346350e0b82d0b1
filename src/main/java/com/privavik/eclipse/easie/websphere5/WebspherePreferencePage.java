/*
 * Preference page over the WebSphere plug-in's store, with one editor per key and labels read from
 * resource strings named "preference." plus the key.
 */
package com.privavik.eclipse.easie.websphere5;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The page where a user sets up the WebSphere 5 server.
 */
public class WebspherePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public WebspherePreferencePage() {
		super(GRID);
		setPreferenceStore(WebsphereLauncherPlugin.getInstance().getPreferenceStore());
	}

	protected void createFieldEditors() {
		String[] keys = {"WEBSPHERE_HOME", "HOSTNAME", "JDK_INSTALLATION_NAME", "OPT_LIBRARYPATH1",
			"SERVER_ENABLEMENT", "WAS51", "START_IS_DEBUG"};
		for (int i = 0; i < keys.length; i++) {
			String label = WebsphereLauncherPlugin.getInstance().getResourceString("preference." + keys[i]);
			// The editor type is chosen by position: the first four keys get text fields and the
			// rest get checkboxes, so a new text key goes before SERVER_ENABLEMENT and the 4 grows
			// by one.
			addField(i < 4 ? new StringFieldEditor(keys[i], label, getFieldEditorParent())
					: new BooleanFieldEditor(keys[i], label, getFieldEditorParent()));
		}
	}

	public void init(IWorkbench workbench) {
	}
}
