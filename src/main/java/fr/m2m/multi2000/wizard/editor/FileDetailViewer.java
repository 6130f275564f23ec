/*
 * Shows the picture tied to a file descriptor as a white BackgroundPanel in the centre of this
 * panel, and leaves the panel empty for a null descriptor. Each update removes the old content,
 * revalidates, and repaints the parent.
 */
package fr.m2m.multi2000.wizard.editor;

import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.filedescriptorextend.IFileDesc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class FileDetailViewer extends M2mJPanel {
    IFileDesc currentFileDesc = null;

    public FileDetailViewer() {
	super();
	setLayout(new BorderLayout());
    }

    public void updateViewer(IFileDesc fd) {
	if( (fd == currentFileDesc) && (fd != null)) {
	    return;
	}

	removeAll();

	// on lit l'image associee au FileDescriptor
	if(fd != null) {
	    ClassLoader cl = getClass().getClassLoader();
        // The image is loaded from the classpath, from a fixed folder joined with the descriptor's
        // saved image name.
        URL urlFile = cl.getResource("fr/callarex/images/acquire/wizard/" + fd.getImageSavedURL());
	    Image image = (new ImageIcon(urlFile)).getImage();

	    BackgroundPanel panelImage = new BackgroundPanel(image, 0);
	    panelImage.setBackground(Color.WHITE);

	    add(panelImage, BorderLayout.CENTER);
	}

	validate();
	getParent().repaint();
    }

    @Override
    public void initBackGround() {
	setBackground(Color.WHITE);
    }
}
