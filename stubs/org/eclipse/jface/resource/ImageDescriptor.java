/* Stand-in for Eclipse. */
package org.eclipse.jface.resource;

import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.eclipse.swt.graphics.Image;

public class ImageDescriptor {

	private URL url;

	public static ImageDescriptor createFromURL(URL url) {
		ImageDescriptor descriptor = new ImageDescriptor();
		descriptor.url = url;
		return descriptor;
	}

	public Image createImage() {
		try {
			// Unreadable images give null here, while Eclipse returns its missing-image
			// placeholder.
			return ImageIO.read(url) == null ? null : new Image();
		} catch (IOException e) {
			return null;
		}
	}
}
