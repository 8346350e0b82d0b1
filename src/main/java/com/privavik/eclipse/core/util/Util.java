/*
 * Path helpers: turn backslashes into forward slashes, and resolve a JRE name to its install
 * directory's absolute path, throwing PrivavikCoreException when no JRE has that name.
 */
package com.privavik.eclipse.core.util;

import com.privavik.eclipse.core.JavaVMUtility;
import com.privavik.eclipse.core.PrivavikCoreException;

import java.io.File;

/**
 * Path helpers.
 */
public class Util {

	public static String flipPathSeparatorsForward(String path) {
		return path.replace('\\', '/');
	}

	public static String getJavaVMLocation(String jreName) throws Exception {
		File location = JavaVMUtility.getVMInstallLocation(jreName);
		if (location == null) {
			throw new PrivavikCoreException("No JRE named " + jreName);
		}
		return location.getAbsolutePath();
	}
}
