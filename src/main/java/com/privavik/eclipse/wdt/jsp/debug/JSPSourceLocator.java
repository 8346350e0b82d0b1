package com.privavik.eclipse.wdt.jsp.debug;

import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.IAppServer;

import java.util.Iterator;

import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;

/**
 * Finds the JSP of a frame in a class a registered server generated.
 */
public class JSPSourceLocator implements ISourceLocator {

	public Object getSourceElement(IStackFrame stackFrame) {
		try {
			// IJavaStackFrame, called by name: jdt.debug holds it in an inner jar
			String typeName = (String) stackFrame.getClass().getMethod("getDeclaringTypeName", null).invoke(
					stackFrame, null);
			for (Iterator i = EASIECore.getDefault().getServers().iterator(); i.hasNext();) {
				IAppServer server = (IAppServer) i.next();
				if (server.isProducedBy(typeName)) {
					return server.jspPathForJavaClassname(typeName);
				}
			}
		} catch (Exception e) {
			// not a Java frame
		}
		return null;
	}
}
