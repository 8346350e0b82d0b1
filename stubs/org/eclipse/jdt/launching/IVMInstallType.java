/* Stand-in for Eclipse. */
package org.eclipse.jdt.launching;

public interface IVMInstallType {

	IVMInstall findVMInstallByName(String name);
}
