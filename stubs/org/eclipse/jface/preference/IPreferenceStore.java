/* Stand-in for Eclipse. */
package org.eclipse.jface.preference;

/**
 * Declares only three of the real interface's many methods.
 */
public interface IPreferenceStore {

	String getString(String name);

	boolean getBoolean(String name);

	void setValue(String name, String value);
}
