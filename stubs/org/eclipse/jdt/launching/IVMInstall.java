/* Stand-in for Eclipse. */
package org.eclipse.jdt.launching;

import java.io.File;

public interface IVMInstall {

	String getName();

	File getInstallLocation();

	IVMRunner getVMRunner(String mode);
}
