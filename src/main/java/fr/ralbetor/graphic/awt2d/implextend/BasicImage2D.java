package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.amplification.IAmplification;
import fr.ralbetor.amplification.IAmplificationConverter;
import fr.ralbetor.amplification.IAmplificationDelegate;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.attenuation.IAttenuable;
import fr.ralbetor.attenuation.IAttenuableDelegate;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.PaletteAdapter;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.impl.BasicImageImpl;
import fr.ralbetor.graphic.impl.GraphicObjectImpl;
import fr.ralbetor.graphic.impl.ImageProperties;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.lang.reflect.Array;

/**
 * Draws an image (generic image): the source gives its values on the area shown, at the
 * resolution of the view, and each value takes the colour its palette gives. An error of the
 * source is written in the middle of the view instead.
 */
public class BasicImage2D extends GraphicObjectImpl2D {

	private BufferedImage lastImage;
	private AffineTransform lastTransform;

	public BasicImage2D() {
	}

	public boolean draw(DGraphics g, TransformerND t) {
		if (!getVisible() || !(source instanceof BasicImageImpl) || !(source.getSource() instanceof RasterizableNDEx)) {
			return false;
		}
		DataDimension[] tDims = t.getDimensions();
		if (!isTracable(tDims)) {
			return false;
		}
		RasterizableNDEx ras = (RasterizableNDEx) source.getSource();
		Graphics2D gr = (Graphics2D) g.getGraphics();
		if (ras.isFreezeRaster() && lastImage != null) {
			gr.drawImage(lastImage, lastTransform, null);
			return true;
		}
		double[] r = Quadrillage2D.getDisplayedRanges(g, t);
		if (r == null) {
			return false;
		}
		DataDimension[] areaDims = { tDims[0], tDims[1] };
		int[] resol = { axisPixels(t, r, 0), axisPixels(t, r, 1) };
		if (resol[0] <= 0 || resol[1] <= 0) {
			return false;
		}
		Object raster;
		try {
			IntervalND area = GraphicObjectImpl.createInterval(areaDims, new double[] { r[0], r[2] }, new double[] { r[1], r[3] });
			raster = ras.getRaster(area, resol, t);
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
			return false;
		} catch (RuntimeException re) {
			String s = re.getLocalizedMessage();
			if (s == null) {
				throw re;
			}
			Rectangle2D rect = gr.getFontMetrics().getStringBounds(s, gr);
			gr.setColor(getColor());
			gr.drawString(s, Math.max(0, (int) (g.getWidth() / 2 - rect.getWidth() / 2)), g.getHeight() / 2);
			return true;
		}
		if (raster instanceof Object[] && !(raster instanceof short[][]) && !(raster instanceof int[][]) && !(raster instanceof double[][])) {
			Object[] o = (Object[]) raster;
			raster = o.length > 0 ? o[0] : null;
		}
		if (raster == null || !raster.getClass().isArray() || Array.getLength(raster) == 0) {
			return false;
		}
		BufferedImage img = toImage(raster, amplification(ras));
		if (img == null) {
			return false;
		}
		double[][] m = t.getMatrix();
		double[] off = t.getOffset();
		double sx = (r[1] - r[0]) / img.getWidth();
		double sy = (r[3] - r[2]) / img.getHeight();
		double tx = m[0][0] * r[0] + m[0][1] * r[2] + off[0];
		double ty = m[1][0] * r[0] + m[1][1] * r[2] + off[1];
		AffineTransform at = new AffineTransform(m[0][0] * sx, m[1][0] * sx, m[0][1] * sy, m[1][1] * sy, tx, ty);
		gr.drawImage(img, at, null);
		lastImage = img;
		lastTransform = at;
		return true;
	}

	/**
	 * @return the number of pixels along an axis of the view.
	 */
	private static int axisPixels(TransformerND t, double[] r, int axis) {
		DataDimension[] tDims = t.getDimensions();
		double[] a = new double[tDims.length];
		a[0] = r[0];
		a[1] = r[2];
		double[] b = a.clone();
		b[axis] = r[2 * axis + 1];
		t.transform(tDims, a);
		t.transform(tDims, b);
		return (int) Math.round(Math.hypot(b[0] - a[0], b[1] - a[1]));
	}

	/**
	 * @return the image of a table of values [column][row], coloured by the palette of the image.
	 */
	private BufferedImage toImage(Object raster, IAmplificationConverter amplification) {
		int cols = Array.getLength(raster);
		Object first = Array.get(raster, 0);
		if (first == null || !first.getClass().isArray()) {
			return null;
		}
		int rows = Array.getLength(first);
		if (rows == 0) {
			return null;
		}
		PaletteAdapter pal = getPalette();
		BufferedImage img = new BufferedImage(cols, rows, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < cols; i++) {
			Object col = Array.get(raster, i);
			if (col == null) {
				continue;
			}
			int n = Math.min(rows, Array.getLength(col));
			for (int j = 0; j < n; j++) {
				int v = value(col, j);
				if (amplification != null) {
					v = amplification.getValueBin(v);
				}
				int argb;
				if (pal != null) {
					argb = pal.getColor(v);
				} else {
					int grey = Math.max(0, Math.min(255, (v + 32768) >> 8));
					argb = new Color(grey, grey, grey).getRGB();
				}
				// row 0 is at the lowest value of the second dimension
				img.setRGB(i, j, argb);
			}
		}
		return img;
	}

	/**
	 * @return the converter of the gain applied to the values of a model, null when it has no gain.
	 */
	private static IAmplificationConverter amplification(Object model) {
		if (!(model instanceof IAmplification) || !((IAmplification) model).isAmplification()) {
			return null;
		}
		IAmplificationDelegate d = ((IAmplification) model).getAmplificationDelegate();
		return d != null && d.isAmplificationActif() ? d.getAmplificationConverter() : null;
	}

	private static boolean isAttenuationActif(Object model) {
		if (!(model instanceof IAttenuable) || !((IAttenuable) model).isAttenuable()) {
			return false;
		}
		IAttenuableDelegate d = ((IAttenuable) model).getAttenuableDelegate();
		return d != null && d.isAttenuationActif();
	}

	private static int value(Object col, int j) {
		if (col instanceof short[]) {
			return ((short[]) col)[j];
		} else if (col instanceof int[]) {
			return ((int[]) col)[j];
		} else if (col instanceof byte[]) {
			return ((byte[]) col)[j];
		} else if (col instanceof double[]) {
			return (int) Math.round(((double[]) col)[j]);
		} else if (col instanceof float[]) {
			return Math.round(((float[]) col)[j]);
		}
		return 0;
	}

	/**
	 * @return the palette named by the image (its attenuated palette while the attenuation of its
	 * model is active), found in the bag of the generic image.
	 */
	protected PaletteAdapter getPalette() {
		if (marq == null || marq.getGraphicBag() == null || !(source.getGraphicProperties() instanceof ImageProperties)) {
			return null;
		}
		ImageProperties ip = (ImageProperties) source.getGraphicProperties();
		GraphicBag bag = marq.getGraphicBag();
		PaletteAdapter pal = null;
		if (ip.getNomPaletteAttenuee() != null && isAttenuationActif(source.getSource())) {
			pal = bag.getPalette(ip.getNomPaletteAttenuee());
		}
		if (pal == null && ip.getNomPalette() != null) {
			pal = bag.getPalette(ip.getNomPalette());
		}
		return pal;
	}
}
