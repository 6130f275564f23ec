/*
 * Swing panel that draws a BufferedImage and can redraw it from an int pixel buffer.
 * setIndexedBuffer stores the buffer and raises the refresh flag; the next paint writes it into
 * the image with setRGB, which reads each int as a packed ARGB pixel, then clears the flag.
 * setColors builds an IndexColorModel from the given colours and swaps in a new blank indexed
 * image of the same size, also raising the flag.
 */
package fr.m2m.testpalette;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;

import javax.swing.JPanel;

public class PictureBox extends JPanel 
{
	private static final long serialVersionUID = -7522779008808469214L;

	private BufferedImage image;
	
	private int[] indexedBuffer;
	int[] colorIndexBuffer;
	
	private int[] colors;
	
	private boolean refresh;
	
	WritableRaster raster;
	
    ColorModel colorModel;
    
	public void setColors(Color[] _colors)
	{
		if(_colors == null)
			return;
		
		colors = new int[_colors.length];
		
		byte[] r = new byte[_colors.length];
		byte[] g = new byte[_colors.length];
		byte[] b = new byte[_colors.length];
		
		for(int i=0; i < colors.length; i++)
		{
			colors[i] = _colors[i].getRGB();
			
			r[i] = (byte)_colors[i].getRed();
			g[i] = (byte)_colors[i].getGreen();
			b[i] = (byte)_colors[i].getBlue();
		}
		
		// Colour components are stored as bytes and read back unsigned by IndexColorModel. The new
		// image replaces the old one, so getImage() must be non-null here, which the constructor
		// ensures.
		colorModel = new IndexColorModel(4, _colors.length, r, g, b);
		
		this.setImage(new BufferedImage(getImage().getWidth(), getImage().getHeight(), BufferedImage.TYPE_BYTE_INDEXED, (IndexColorModel) colorModel));

		refresh = true;
	}
	
	public void setColors(int[] _colors)
	{
		if(_colors == null)
			return;
		
		colors = new int[_colors.length];
		
		byte[] r = new byte[_colors.length];
		byte[] g = new byte[_colors.length];
		byte[] b = new byte[_colors.length];
		
		for(int i=0; i < colors.length; i++)
		{
			colors[i] = new Color(_colors[i]).getRGB();
			
			r[i] = (byte)new Color(_colors[i]).getRed();
			g[i] = (byte)new Color(_colors[i]).getGreen();
			b[i] = (byte)new Color(_colors[i]).getBlue();
		}
		
		
		colorModel = new IndexColorModel(4, _colors.length, r, g, b);
		
		this.setImage(new BufferedImage(getImage().getWidth(), getImage().getHeight(), BufferedImage.TYPE_BYTE_INDEXED, (IndexColorModel) colorModel));

		refresh = true;		
	}
	
	public boolean isRefreshing()
	{
		return refresh;
	}
	
	private boolean imagePainting = false; 

	DataBuffer dbuf;
	
	SampleModel sampleModel;

	@Override
	public void paint(Graphics g)
	{
		imagePainting = true;
		
        super.paint(g);

        if(refresh)
        {
        	// Copies a panel-sized block, so indexedBuffer must hold at least
        	// getWidth()*getHeight() ints and the image must be at least the panel's size, or
        	// setRGB throws.
        	getImage().setRGB(0, 0, getWidth(), getHeight(), indexedBuffer, 0, getWidth());
			
	            refresh = false;
        }

        // Both offsets evaluate to 0, so the image is always drawn at the panel's top-left corner.
        int x = (getWidth() - getWidth()) / 2;
        int y = (getHeight() - getHeight()) / 2;

        g.drawImage(getImage(), x , y, this);

        imagePainting = false;
    }

	@Override
    public void update(Graphics g)
    {
        // Calls paint directly, so the background is not cleared first as the default update
        // would.
        paint(g);
    }

    /**
     * The pixel buffer starts zero-filled at the image's size, and refresh starts false so the
     * first paint shows the given image unchanged. raster keeps this first image's raster and is
     * not updated by setImage.
     */
    public PictureBox(BufferedImage image)
    {   
        refresh = false;
        this.setImage(image);
        setSize(image.getWidth(), image.getHeight());
        raster = image.getRaster();
        
        indexedBuffer = new int[image.getWidth() * image.getHeight()];
    }

    public void Generate()
    {
		// Sets refresh only after a setColors call has filled colors; before that it does nothing.
		if(colors == null)
			return;
    	
    	refresh = true;
    }
    
	public int[] getIndexedBuffer() {
		return indexedBuffer;
	}

	public void setIndexedBuffer(int[] indexedBuffer) {
		this.indexedBuffer = indexedBuffer;
		refresh = true;
	}

	public BufferedImage getImage() {
		return image;
	}

	public void setImage(BufferedImage image) {
		this.image = image;
	}

	public boolean isImagePainting() {
		return imagePainting;
	}

	public void setImagePainting(boolean imagePainting) {
		this.imagePainting = imagePainting;
	}
}
