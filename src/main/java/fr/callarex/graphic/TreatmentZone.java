package fr.callarex.graphic;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.GCurve2D;
import fr.ralbetor.graphic.support.StrokeFactory;
import fr.callarex.configurationdecontroleextend.ModelTreatmentZone;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.beans.PropertyVetoException;
import java.text.NumberFormat;

/**
 * Visual for a treatment zone: a rectangle whose opposite corners are the model values at
 * parameters 0.0 and 1.0.
 */
public class TreatmentZone extends GCurve2D {

	/** The model. */
	private ModelTreatmentZone mt;

	private ZoneTcgCalib zone;

	private DataDimension[] dims;

	/**
	 * Default vertical dimension ID.
	 */
	private String transformerDefaultVerticalDimId;

	/**
	 * Constructor of the class.
	 * 
	 * The constructor makes the polyline closed, sets the default vertical dimension and creates the strokes used for
	 * drawing.
	 * 
	 */
	public TreatmentZone() {
		setClosedPolyline(true);
		setTransformerDefaultVerticalDimId("D_profondeurNum");
		// Both strokes are built once here and reused on every draw, since draw restores the
		// caller's stroke afterwards.
		continuousStroke = StrokeFactory.createStroke(0, 2);
		mixteStroke = StrokeFactory.createStroke(2, 1);
	}

	@Override
	public void setGraphicObject(GraphicObject graphicObject) {
		super.setGraphicObject(graphicObject);
		Object source = getSource();
		if (source == null) {
			destroy();
			return;
		}

		// Assumes the source is a GraphicTreatmentZone whose own source is a ModelTreatmentZone;
		// any other type throws ClassCastException.
		mt = (ModelTreatmentZone) ((GraphicTreatmentZone) source).getSource();

		zone = mt.getZone();
	}

	/**
	 * Releases the references held by this visual object.
	 */
	protected void destroy() {
		mt = null;
		dims = null;
		zone = null;
	}

	/**
	 * Test if this curve is traceable, which does not depend on the given dimensions.
	 * 
	 * @param transformerDims
	 * @return always true
	 */
	@Override
	protected boolean isTracable(DataDimension[] transformerDims) {
		return true;
	}

	protected double[] param1D = new double[1];
	/**
	 * Reused buffer for the four corners, in order (x1,y1), (x2,y1), (x2,y2), (x1,y2); draw1 reads
	 * only corners 0 and 2.
	 */
	protected double[][] pts = new double[4][2];
	private final Stroke continuousStroke;
	private final Stroke mixteStroke;

	@Override
	public boolean draw(final DGraphics graphics, final TransformerND transformer) {

		final DataDimension[] tdims = transformer.getDimensions();
		final Graphics2D gr = (Graphics2D) graphics.getGraphics();
		final Stroke oldStroke = gr.getStroke();

		try {

			this.dims = tdims;
			draw1(graphics, transformer); // call the method to do the drawing;
		} catch (final RuntimeException e) {
			// A RuntimeException with a message is drawn as text centred in the view instead of
			// being rethrown; one without a message is rethrown.
			final String s = e.getLocalizedMessage();
			if (s != null) {
				final java.awt.geom.Rectangle2D rect = gr.getFontMetrics().getStringBounds(s, gr);
				final int sizeS = (int) rect.getWidth();
				// Clamped at 0 so a message wider than the view starts at the left edge rather
				// than at a negative x.
				final int offsetX = Math.max(0, graphics.getWidth() / 2 - sizeS / 2);
				gr.drawString(s, offsetX, graphics.getHeight() / 2);
				return true; // probably an error message
			} else
				throw e;
		} finally {
			// Runs on every path, including the message and rethrow paths, so the caller's stroke
			// is always restored.
			gr.setStroke(oldStroke);
		}
		return true;
	}

	/**
	 * Draws the zone as a translucent rectangle; when the zone is selected, also draws guide lines, corner handles and
	 * the bound values.
	 * 
	 * @param graphics
	 *            the DGraphics object used for drawing.
	 * @param transformer
	 *            the transformer used to draw the zone.
	 */
	public boolean draw1(final DGraphics graphics, final TransformerND transformer) {
		final Graphics2D gr = (Graphics2D) graphics.getGraphics();

		gr.setColor(source.getColor());

		int dimX, dimY;
		dimX = 0;
		dimY = 1;

		// Getting values
		param1D[0] = 0.0;
		final double x1mm = this.model.getValue(param1D, 0);
		final double y1mm = this.model.getValue(param1D, 1);
		param1D[0] = 1.0;
		final double x2mm = this.model.getValue(param1D, 0);
		final double y2mm = this.model.getValue(param1D, 1);

		// While a transform is in progress the corners are not recomputed, so pts keeps the last
		// computed position.
		if (!((GraphicTreatmentZone) source).getTransformInProgress()) {
			getPoints(transformer);
		}

		final int x1 = (int) Math.round(pts[0][0]);
		final int y1 = (int) Math.round(pts[0][1]);
		final int x2 = (int) Math.round(pts[2][0]);
		final int y2 = (int) Math.round(pts[2][1]);
		if (zone.getSelected()) {
			gr.setStroke(mixteStroke);
			gr.drawLine(x1, 0, x1, graphics.getHeight());
			gr.drawLine(x2, 0, x2, graphics.getHeight());
			gr.drawLine(0, y1, graphics.getWidth(), y1);
			gr.drawLine(0, y2, graphics.getWidth(), y2);
		}

		int alpha = 50;
		if (zone.getSelected())
			alpha = 70;
		final Color trans = new Color(source.getColor().getRed(), source.getColor().getGreen(),
				source.getColor().getBlue(), alpha);

		gr.setColor(trans);
		// Width and height are x2 - x1 and y2 - y1, so a zone whose second point is left of or
		// above the first gives negative sizes and fillRect draws nothing.
		gr.fillRect(x1, y1, x2 - x1, y2 - y1);

		gr.setColor(source.getColor());
		gr.setStroke(continuousStroke);
		gr.drawRect(x1, y1, x2 - x1, y2 - y1);

		// ajouter la valeur de profondeur et de temps
		if (zone.getSelected()) {

			final int deltaPos = 5;

			// Handles are 10-pixel discs centred on each corner; the top two are shifted down by
			// one pixel.
			gr.fillArc(x1 - 5, y1 - 5 + 1, 10, 10, 0, 360);
			gr.fillArc(x2 - 5, y1 - 5 + 1, 10, 10, 0, 360);
			gr.fillArc(x2 - 5, y2 - 5, 10, 10, 0, 360);
			gr.fillArc(x1 - 5, y2 - 5, 10, 10, 0, 360);
			// placer les textes des profondeurs et de temps
			String s;

			final NumberFormat nf = NumberFormat.getInstance();
			// Bound values are shown with at most one decimal, e.g. 12.345 shows as 12.3 in the
			// default locale.
			nf.setMaximumFractionDigits(1);
			s = nf.format(y1mm);
			int largeurChaine = gr.getFontMetrics().stringWidth(s);
			// Centres the text horizontally between x1 and x2, e.g. x1 = 100, x2 = 200, width 20
			// gives posX = 140.
			int posX = (x1 + x2 - largeurChaine) / 2;
			int posY = y1 - deltaPos;
			gr.drawString(s, posX, posY);

			s = nf.format(y2mm);
			largeurChaine = gr.getFontMetrics().stringWidth(s);
			posX = (x1 + x2 - largeurChaine) / 2;
			// Drawn one font height below y2 so the baseline sits under the lower edge.
			posY = y2 + gr.getFontMetrics().getHeight();
			gr.drawString(s, posX, posY);

			s = nf.format(x1mm);
			largeurChaine = gr.getFontMetrics().stringWidth(s);
			posX = x1 - largeurChaine - deltaPos;
			posY = (y1 + y2) / 2;
			gr.drawString(s, posX, posY);

			s = nf.format(x2mm);
			largeurChaine = gr.getFontMetrics().stringWidth(s);
			posX = x2 + deltaPos;
			posY = (y1 + y2) / 2;
			gr.drawString(s, posX, posY);

		}

		return true;
	}

	/**
	 * Computes the viewer coordinates of the four corners of the zone from the model's two bound points.
	 */
	public void getPoints(final TransformerND transformer) {
		int dimX, dimY;
		dimX = 0;
		dimY = 1;

		// Getting values
		param1D[0] = 0.0;
		final double x1 = this.model.getValue(param1D, 0);
		final double y1 = this.model.getValue(param1D, 1);
		param1D[0] = 1.0;
		final double x2 = this.model.getValue(param1D, 0);
		final double y2 = this.model.getValue(param1D, 1);
		pts[0][0] = x1;
		pts[0][1] = y1;

		pts[1][0] = x2;
		pts[1][1] = y1;

		pts[2][0] = x2;
		pts[2][1] = y2;

		pts[3][0] = x1;
		pts[3][1] = y2;

		// Uses dims from the last draw call, so getPoints must run after draw has set it.
		transformer.transform(dims, pts[0]);
		transformer.transform(dims, pts[1]);
		transformer.transform(dims, pts[2]);
		transformer.transform(dims, pts[3]);

	}

	/**
	 * Set the default vertical dimension id.
	 * 
	 * @param vdimId
	 */
	public void setTransformerDefaultVerticalDimId(final String vdimId) {
		this.transformerDefaultVerticalDimId = vdimId;
	}

	@Override
	public void setSelected(final boolean selected) throws PropertyVetoException {
		super.setSelected(selected);
		if (getSource() == null) {
			return;
		}
		// Any selection change marks the zone as modified, but only selecting is forwarded to the
		// zone; deselecting leaves its flag unchanged.
		mt.setIdTreatmentZoneModified();
		if (selected) {

			zone.setSelected(selected);
		}
	}

}
