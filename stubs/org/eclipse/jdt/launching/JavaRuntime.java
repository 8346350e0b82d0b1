/*
 * Stand-in for Eclipse: one JRE, this JVM (no default if novm is set), its own type and runner. It
 * runs java as a shell would (no quotes), in debug with a JDWP agent; today's JVMs take
 * -Xbootclasspath/a, not /p.
 */
package org.eclipse.jdt.launching;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;

public class JavaRuntime implements IVMInstall, IVMInstallType, IVMRunner {

	private static final File HOME = new File(System.getProperty("java.home"));

	private static final JavaRuntime VM = new JavaRuntime();

	public static IVMInstall getDefaultVMInstall() {
		return Boolean.getBoolean("novm") ? null : VM;
	}

	public static IVMInstallType[] getVMInstallTypes() {
		return new IVMInstallType[] {VM};
	}

	public IVMInstall findVMInstallByName(String name) {
		return getName().equals(name) ? this : null;
	}

	public String getName() {
		return HOME.getName();
	}

	public File getInstallLocation() {
		return HOME;
	}

	public IVMRunner getVMRunner(String mode) {
		return this;
	}

	public void run(VMRunnerConfiguration config, ILaunch launch, IProgressMonitor monitor) {
		List command = new ArrayList(Arrays.asList(new String[] {HOME + "/bin/java", "-cp",
			String.join(File.pathSeparator, config.classpath)}));
		try {
			if (launch.getLaunchMode().equals("debug")) {
				command.add("-agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=127.0.0.1:0");
			}
			for (int i = 0; i < config.vmArgs.length; i++) {
				command.add(config.vmArgs[i].replaceAll("\"", "").replace("-Xbootclasspath/p:", "-Xbootclasspath/a:"));
			}
			command.add(config.mainType);
			command.addAll(Arrays.asList(config.programArgs));
			final Process process = new ProcessBuilder(command).directory(new File(config.workingDirectory))
					.inheritIO().start();
			launch.addProcess(() -> !process.isAlive());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
