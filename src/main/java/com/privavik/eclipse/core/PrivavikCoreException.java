package com.privavik.eclipse.core;

/**
 * Checked exception of the Privavik plug-ins.
 */
public class PrivavikCoreException extends Exception {

	public PrivavikCoreException(String message) {
		super(message);
	}

	public PrivavikCoreException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
