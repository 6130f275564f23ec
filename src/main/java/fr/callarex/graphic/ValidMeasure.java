package fr.callarex.graphic;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.GPoint2D;
import fr.ralbetor.graphic.support.StrokeFactory;

import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Visual drawing a cross at each value of the model, point i at abscissa i + 1.5.
 */
public class ValidMeasure extends GPoint2D {

	/**
	 * The dimensions of the transformer used for the last drawing.
	 */
	private DataDimension[] dims;

	/**
	 * Default vertical dimension ID.
	 */
	private String transformerDefaultVerticalDimId;


	/**
	 * Constructor of the class.
	 * 
	 * The constructor sets the default vertical dimension.
	 * 
	 */
	public ValidMeasure() {
		setTransformerDefaultVerticalDimId("D_profondeurNum");
	}

	@Override
	public void setGraphicObject(GraphicObject graphicObject) {
		super.setGraphicObject(graphicObject);
		Object source = getSource();
		if (source == null) {
			destroy();
			return;
		}
		return;
	}

	/**
	 * Releases the references held by this visual object.
	 */
	protected void destroy() {
		dims = null;
	}

	protected double[][] pts = null;
	private Stroke continuousStroke;

	@Override
	public boolean draw(final DGraphics graphics, final TransformerND transformer) {

		final DataDimension[] tdims = transformer.getDimensions();
		final Graphics2D gr = (Graphics2D) graphics.getGraphics();
		final Stroke oldStroke = gr.getStroke();

		try {

			this.dims = tdims;
			draw1(graphics, transformer); // call the method to do the drawing;
		} catch (final RuntimeException e) {
			// Any runtime failure while drawing is silently dropped and still reported as drawn.
			return true;
		} finally {
			gr.setStroke(oldStroke);
		}
		return true;
	}

	/**
	 * Draws a cross at each point of the model.
	 * 
	 * @param graphics
	 *            the DGraphics object used for drawing.
	 * @param transformer
	 *            the transformer used to draw the points.
	 * @return false if there is no point to draw
	 */
	public boolean draw1(final DGraphics graphics, final TransformerND transformer) {
		final Graphics2D gr = (Graphics2D) graphics.getGraphics();
		gr.setColor(source.getColor());
		getPoints(transformer);
		// pts stays null until the model first returns a non-null value array.
		if (pts == null) {
			return false;
		}
		// The stroke width is read from the model once; later thickness changes are not picked up.
		if (continuousStroke == null) {
			final int ep = ((GraphicValidMeasure) model).getEpaisseur();
			continuousStroke = StrokeFactory.createStroke(0, ep);
		}
		final int ln = pts.length;
		gr.setStroke(continuousStroke);
		gr.setColor(((GraphicValidMeasure) model).getColor());
		// Half the size, so a size of 10 gives arms from -5 to +5 pixels around the point.
		final int croix = ((GraphicValidMeasure) model).getTaille() / 2;
		for (int i = 0; i < ln; i++) {
			final int x = (int) Math.round(pts[i][0]);
			final int y = (int) Math.round(pts[i][1]);
			gr.drawLine(x - croix, y - croix, x + croix, y + croix);
			gr.drawLine(x - croix, y + croix, x + croix, y - croix);
		}
		return true;
	}

	/**
	 * Computes the viewer coordinates of the points; point i is placed at abscissa i + 1.5.
	 */
	private void getPoints(final TransformerND transformer) {
		int dimX, dimY;
		dimX = 0;
		dimY = 1;
		final double[] y = this.model.getValue();
		if (y != null) {
			final int ln = y.length;
			// The buffer is reallocated only when the value count changes; otherwise it is reused.
			if (pts == null) {
				pts = new double[ln][2];
			} else if (pts.length != ln) {
				pts = new double[ln][2];
			}
			for (int i = 0; i < ln; i++) {
				pts[i][0] = i + 1.5;
				pts[i][1] = y[i];
				// Relies on dims set by draw before draw1 runs.
				transformer.transform(dims, pts[i]);
			}
		}
	}

	/**
	 * Set the default vertical dimension id.
	 * 
	 * @param vdimId
	 */
	public void setTransformerDefaultVerticalDimId(final String vdimId) {
		this.transformerDefaultVerticalDimId = vdimId;
	}

}
