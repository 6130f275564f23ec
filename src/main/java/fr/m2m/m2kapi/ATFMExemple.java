package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.maths.Zone2D;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.nio.ByteBuffer;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Demo window that shows one ATFM image per scanning-axis cell, with its profile curve drawn
 * underneath. A slider picks the cell.
 */
public class ATFMExemple {

	// -------------------------------------------------------
	// Inner classes declaration
	// -------------------------------------------------------
	// very basic panel for curve display.
	private class PanelCurve extends JPanel {
		/**
		 * Point arrays are allocated on the first paint only, sized from the profile length at
		 * that moment, and are never resized afterwards.
		 */
		int[] curveX;
		int[] curveY;
		float[] profile;

		/**
		 * Profile data is laid out as interleaved x,y pairs, so a buffer of 6 floats holds 3
		 * points. A trailing odd element is ignored. When the buffer holds no pairs, the min
		 * fields stay at Double.MAX_VALUE and the max fields at -Double.MAX_VALUE.
		 */
		private Zone2D getZone(float[] buff){
			Zone2D zone = new Zone2D();
			double maxX = -Double.MAX_VALUE;
			double minX = Double.MAX_VALUE;
			double maxY = -Double.MAX_VALUE;
			double minY = Double.MAX_VALUE;
			zone.setMaxX(maxX);
			zone.setMinX(minX);
			zone.setMaxY(maxY);
			zone.setMinY(minY);
			for(int i=0;i<(buff.length/2);i++){
				double x = buff[i*2];
				double y = buff[i*2+1];
				maxX = (x>maxX)?x:maxX;
				maxY = (y>maxY)?y:maxY;

				minX = (x<minX)?x:minX;
				minY = (y<minY)?y:minY;
			}
			zone.setMaxX(maxX);
			zone.setMinX(minX);
			zone.setMaxY(maxY);
			zone.setMinY(minY);
			return zone;
		}

		/**
		 * The float array is sized only once, from the first buffer's capacity divided by 4 bytes
		 * per float. A later, larger buffer fills only the existing length; get throws
		 * BufferUnderflowException if the buffer holds fewer floats than the array.
		 */
		public void setBuffer(ByteBuffer buff){
			int size = buff.capacity()/4;
			if(profile == null){ // very basic allocation
				profile = new float[size];
			}
			// asFloatBuffer starts at the current position, so the position is reset to read the
			// buffer from its first byte.
			buff.position(0);
			buff.asFloatBuffer().get(profile); // copy buffer into float tab.
		}
		@Override
		public void paint(Graphics g) {
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(Color.WHITE);
			if(profile != null){ // check if data exist
				int size = profile.length/2;
				if(curveX==null) curveX = new int[size]; // alloc tab if needed
				if(curveY==null) curveY = new int[size]; // alloc tab if needed
				Zone2D zone = getZone(profile); // compute min/max value
				// Data units per pixel, e.g. an x range of 0..400 over a 200 px width gives 2.0.
				// If every x value is equal, the scale is 0, the division gives NaN, and (int) NaN
				// becomes 0.
				double echX = (zone.getMaxX()-zone.getMinX())/getWidth(); // compute data ratio (data versus panel dimension)
				double echY = (zone.getMaxY()-zone.getMinY())/getHeight();// compute data ratio (data versus panel dimension)
				for(int i=0;i<size;i++){ // loop on all point
					// x = current_value - min on axis / scale
					// y = current_value - min on amplitude axis / scale
					double x = (profile[i*2]-zone.getMinX())/echX;
					// The y value is not flipped, so the smallest value is drawn at the top of the
					// panel.
					double y = (profile[2*i+1]-zone.getMinY())/echY;
					curveX[i]=(int) x;
					curveY[i]=(int) y;
				}
				g.drawPolyline(curveX, curveY, size); // draw all points.
			}
		}
	}

	// -------------------------------------------------------
	// Instance variables declaration.
	// -------------------------------------------------------
	int salvoId;
	/**
	 * Source of every data item, window and buffer used by this example.
	 */
	M2kDataAccessor accessor;

	// -------------------------------------------------------
	// Constructor and Initialization of the object
	// -------------------------------------------------------
	public ATFMExemple(final M2kDataAccessor accessor, final int salvoId) {
		this.salvoId = salvoId;
		this.accessor = accessor;
	}

	// -------------------------------------------------------
	// Services Provided to other applications
	// -------------------------------------------------------
	public void start() throws AppliException {
		// Reads the Zone2D for this salvo and logs it before the probe positions are read.
		Data data = accessor.get(11804, salvoId);
		Tracer.logInformation(data.toString());


		Zone2D zone = (Zone2D) data.getValue();
		double offsetScanning = accessor.getOffsetOnScanningAxis();
		double offsetOverlapping = accessor.getOffsetOnOverlappingAxis();
		double probePositionScanning = accessor.getProbePositionOnScanningAxis(salvoId);
		double probePositionOverlaping = accessor.getProbePositionOnOverlappingAxis(salvoId);

		System.out.println("Probe Position on Scanning axis in cartographic referential  \t: " + probePositionScanning + " mm");
		System.out.println("Probe Position on Overlapping axis in cartographic referential\t: " + probePositionOverlaping + " mm");
		// Piece-referential position is the cartographic position plus the axis offset, e.g. 12.5
		// mm + 3.0 mm = 15.5 mm.
		System.out.println("Probe Position on Scanning axis in piece referential\t: " + (probePositionScanning+offsetScanning) + " mm");
		System.out.println("Probe Position on Overlapping axis in piece referential\t: " + (probePositionOverlaping+offsetOverlapping) + " mm");

		// image bounding box, then min and max values
		data = accessor.get(11805, salvoId);
		Rectangle rect = ((Rectangle) data.getValue());
		data = accessor.get(11807, salvoId);
		int minVal = data.getValueAsInt();
		data = accessor.get(11806, salvoId);
		int maxVal = data.getValueAsInt();

		// create an ATFM source
		SourceUT source = SourceUT.createSourceTFM(accessor, salvoId);

		// Data types 21 and 22 match DT_Atfm and DT_Atfm_Profile, and both are bound to the same
		// ATFM source.
		Application app = accessor.getControl().getApplications(0);
		DataDesc desc = app.getDataDesc(21, source);
		DataDesc descProfile = app.getDataDesc(22, source);

		// build request for images

		Request reqTFM = Factory.createRequest();
		reqTFM.setDataDesc(desc);
		reqTFM.setWindows(null);
		
		// build request for profile data
		Request reqProfile = Factory.createRequest();
		reqProfile.setDataDesc(descProfile);	
		


		Window windowAxisScanning = app.getWindow(AnyDataAccessor.AXIS_scanning);
		Window windowAxisIncremental = app.getWindow(AnyDataAccessor.AXIS_incremental);
		
		int row = 0;
		// Number of cells on the scanning axis. The slider maximum is one less, the last valid
		// cell index.
		int nbCellAcqui = windowAxisScanning.getNbCells();
		
		//build sub-windows (i.e. linear windows) for each window axis (up to 2 for m2k)
		int nbWin = (windowAxisIncremental==null)?1:2;
		Window[] subWindows = new Window[nbWin]; 
		// Cell 0 is used to size the buffers. The slider listener later replaces this entry for
		// the chosen cell.
		subWindows[0] = windowAxisScanning.getSubWindow(0,0); // first cell on scanning axis

		if(nbWin>1){
			subWindows[1]= windowAxisIncremental.getSubWindow(row, row); // only one sub-window for incremental
		}

		// setup request on image
		reqTFM.setWindows(subWindows);

		// size of the buffer
		ByteBuffer bufferTFM = accessor.allocate(app, reqTFM);

		// setup request on profile
		reqProfile.setWindows(subWindows);

		// size of the buffer
		ByteBuffer bufferProfile = accessor.allocate(app, reqProfile);

		// The image must hold no more pixels than bufferTFM holds ints, because updateImage reads
		// one int per pixel.
		BufferedImage bImage = new BufferedImage((int) rect.getWidth(),
				(int) rect.getHeight(), BufferedImage.TYPE_INT_RGB);

		// display buffer on a basic panel
		JPanel panel = new JPanel(new BorderLayout());
		JLabel label = new JLabel(new ImageIcon(bImage));
		panel.add(label,BorderLayout.CENTER);
		JPanel panelControl = new JPanel(new BorderLayout());
		Box box = Box.createVerticalBox(); // vertical box
		panelControl.add(box);
		panel.add(panelControl,BorderLayout.SOUTH);


		PanelCurve panelProfile = new PanelCurve();
		panelProfile.setPreferredSize(new Dimension((int) rect.getWidth(), 200));
		JPanel panelFlowEchoX = new JPanel(new FlowLayout(FlowLayout.CENTER)); // centered flow layout
		panelFlowEchoX.add(panelProfile);
		box.add(panelFlowEchoX);

		


		// slider used to update image
		JSlider slider = new JSlider();
		slider.setMinimum(0);
		slider.setMaximum(nbCellAcqui - 1);
		slider.setPreferredSize(new Dimension(800, 40));
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);

		JPanel panelT = new JPanel(new FlowLayout(FlowLayout.CENTER)); // centered flow layout
		panelT.add(new JLabel("Scanning Axis position : ", SwingConstants.CENTER));

		box.add(panelT);
		box.add(slider);
		JFrame frame = new JFrame();
		frame.getContentPane().add(panel);
		frame.pack();
		frame.setTitle("ATFM read example");
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Maps the data value range onto 512 grey levels, e.g. min 0 and max 1024 gives 0.5. If
		// min equals max the divisor is 0 and the coefficient becomes Infinity.
		double coeff =  512 / (double) (maxVal - minVal);
		// link custum request on image
		final Request reqTFMf = reqTFM;
		final Request reqProfilef = reqProfile;
		final Application appf = app;
		final ByteBuffer bufferTFMf = bufferTFM;
		final ByteBuffer bufferProfilef = bufferProfile;
		final BufferedImage bImagef = bImage;
		final JSlider sliderf = slider;
		final JLabel labelf = label;
		final JPanel panelf = panel;
		final double coeff2 = coeff;
		final PanelCurve panelc = panelProfile;
		// Each slider move requests the chosen scanning cell, redraws the image and reloads the
		// profile. AppliException is swallowed, so a failed fill leaves the previous picture on
		// screen.
		slider.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				try {
					int val = sliderf.getValue();
					// change the size of the requested data
					subWindows[0] = windowAxisScanning.getSubWindow(val, val);
					// new window for buffer
					reqTFMf.setWindows(subWindows);
					// The buffer position is reset before the fill so the new data starts at
					// offset 0.
					bufferTFMf.rewind();
					// fill the buffer with new data
					appf.fillData(reqTFMf, bufferTFMf);
					updateImage(bufferTFMf, bImagef, coeff2);

					// fill the buffer with new data
					reqProfilef.setWindows(subWindows);
				    appf.fillData(reqProfilef, bufferProfilef);
				    panelc.setBuffer(bufferProfilef);

					// update image
					labelf.validate();
					panelf.repaint();
				} catch (AppliException e1) {
				}
			}
		});

		// The slider already starts at 0, so setting 0 fires no change event and the first image
		// stays unfilled until the slider is moved.
		sliderf.setValue(0);

		}

	// -------------------------------------------------------
	// utilities
	// -------------------------------------------------------

	private static void updateImage(ByteBuffer buffer, BufferedImage bImage, double coeff) {
		DataBufferInt db = (DataBufferInt) bImage.getRaster().getDataBuffer();
		int[] image = db.getData();

		for (int i = 0; i < image.length; i++) {
			int val = (int) (buffer.getInt(i * 4) *  coeff);
			val = Math.abs(val);
			val = (val > 255) ? 255 : val;
			val = (val == 0) ? 128 : val;
			Color color = new Color(val, val, val);
			image[i] = color.getRGB(); // set pixel
		}
	}

	
} // End of declaration of class ATFMExemple
