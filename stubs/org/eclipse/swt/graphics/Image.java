/* Stand-in for Eclipse. */
package org.eclipse.swt.graphics;

public class Image {
}
