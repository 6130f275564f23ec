package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;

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
 * Demo that reads the TFM image and the EchoX curve for one salvo and lets a slider pick the
 * scanning-axis cell to display.
 */
public class TFMExample {

	int salvoId;
	M2kDataAccessor accessor;
	
	/**
	 * Constructor
	 */
	public TFMExample(M2kDataAccessor accessor, int salvoId) {
		this.salvoId = salvoId;
		this.accessor = accessor;
	}

	/**
	 * Start example
	 */
	public void start() throws AppliException {
		
		// Fetched only to be logged; data is reassigned before it is used again.
		Data data = accessor.get(11800, salvoId);
		Tracer.logInformation(data.toString());

		// Read the offsets
		double offsetScanning = accessor.getOffsetOnScanningAxis();
		double offsetOverlapping = accessor.getOffsetOnOverlappingAxis();
		
		// Read the current probe position
		double probePositionScanning = accessor.getProbePositionOnScanningAxis(salvoId);
		double probePositionOverlaping = accessor.getProbePositionOnOverlappingAxis(salvoId);
		
		// Print the current probe position in the cartographic referential
		System.out.println("Probe Position on Scanning axis in cartographic referential  \t: " + probePositionScanning + " mm");
		System.out.println("Probe Position on Overlapping axis in cartographic referential\t: " + probePositionOverlaping + " mm");
		
		// Print the current probe position in the piece referential
		System.out.println("Probe Position on Scanning axis in piece referential\t: " + (probePositionScanning + offsetScanning) + " mm");
		// Piece-referential position is the cartographic position plus the axis offset, e.g. 120.0
		// mm + 5.5 mm = 125.5 mm.
		System.out.println("Probe Position on Overlapping axis in piece referential\t: " + (probePositionOverlaping + offsetOverlapping) + " mm");
		
		
		data = accessor.get(11801, salvoId);
		// The rectangle's width and height size the TFM image, so one buffer int maps to one
		// pixel.
		Rectangle rect = (Rectangle)data.getValue();
		
		data = accessor.get(11803, salvoId);
		int minVal = data.getValueAsInt();

		data = accessor.get(11802, salvoId);
		// minVal and maxVal give the signal range; maxVal - minVal sets both the grey scale and
		// the curve range, and equal values make that range zero.
		int maxVal = data.getValueAsInt();
		
		// create a source UT
		SourceUT source = SourceUT.createSourceTFM(accessor, salvoId);

		// Get the application
		Application app = accessor.getControl().getApplications(0);
		
		// Get the data descriptions of the TFM and Echo signals
		DataDesc desc = app.getDataDesc(18, source);
		DataDesc descEchoX = app.getDataDesc(19, source);
		
		// Prepare the request to get the signal TFM
		Request reqTFM = Factory.createRequest();
		reqTFM.setDataDesc(desc);
		reqTFM.setWindows(null);

		// Prepare the request to get the signal Echo
		Request reqEchoX = Factory.createRequest();
		reqEchoX.setDataDesc(descEchoX);

		// get the Scanning axis
		Window windowAxisScanning = app.getWindow(AnyDataAccessor.AXIS_scanning);
		// get the Incremental axis
		Window windowAxisIncremental = app.getWindow(AnyDataAccessor.AXIS_incremental);
		
		int col = 0;
		int row = 0;
		
		// number of position of scanning axis
		int nbCellAcqui = windowAxisScanning.getNbCells();

		// number of window to fill in the request
		int nbWin = 1;
		// The incremental axis is optional, so the request holds one window per axis that exists.
		if( windowAxisIncremental != null ){
			nbWin = 2;
		}
		Window[] subWindows = new Window[nbWin]; 
		// get the first cell
		subWindows[0] = windowAxisScanning.getSubWindow(col, row);
		if( nbWin > 1 ){
			subWindows[1] = windowAxisIncremental.getSubWindow(0, 0);
		}

		// set the window / cells to read for TFM
		reqTFM.setWindows(subWindows);
		// Buffers are allocated once from the first cell's request and reused for every slider
		// move, so each cell must need the same buffer size.
		ByteBuffer bufferTFM = accessor.allocate(app, reqTFM);

		// set the window / cells to read for Echo
		reqEchoX.setWindows(subWindows);
		ByteBuffer bufferEchoX = accessor.allocate(app, reqEchoX);

		// Create the image for the TFM
		BufferedImage bImage = new BufferedImage((int)rect.getWidth(), (int)rect.getHeight(), BufferedImage.TYPE_INT_RGB);

		// Create a window to update the scanning axis position
		// and show the TFM & EchoX signal.
		JPanel panel = new JPanel(new BorderLayout());
		
		JLabel label = new JLabel( new ImageIcon(bImage) );
		panel.add(label, BorderLayout.CENTER);
		
		JPanel panelControl = new JPanel( new BorderLayout() );
		Box box = Box.createVerticalBox();
		panelControl.add(box);
		
		panel.add(panelControl, BorderLayout.SOUTH);

		PanelCurve panelEchoX = new PanelCurve();
		panelEchoX.setPreferredSize(new Dimension((int)rect.getWidth(), 200) );
		panelEchoX.setRange(maxVal - minVal);
		JPanel panelFlowEchoX = new JPanel( new FlowLayout(FlowLayout.CENTER));
		panelFlowEchoX.add(panelEchoX);
		box.add(panelFlowEchoX);
		
		final JSlider slider = new JSlider();
		slider.setMinimum(0);
		// The maximum is nbCellAcqui - 1, the last cell index as cells are counted from 0.
		slider.setMaximum(nbCellAcqui - 1);
		slider.setPreferredSize(new Dimension(800, 40));
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);
		// add the value inside a flow layout
		JPanel panelT = new JPanel(new FlowLayout(FlowLayout.CENTER));
		panelT.add(new JLabel("Scanning Axis position : ", SwingConstants.CENTER));
		box.add(panelT);
		box.add(slider);
		
		// Create a frame and show the panel with the TFM
		JFrame frame = new JFrame();
		frame.getContentPane().add(panel);
		frame.pack();
		frame.setTitle("TFM read example");
		frame.setVisible(true);
		// Closing this frame ends the whole JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// Maps the signal range onto 0..512 grey steps; updateImage clamps anything above 255, so
		// only the lower half of the range shows as distinct greys. With min 0 and max 1024, coeff
		// is 0.5 and a sample of 300 gives grey 150.
		final double coeff = 512. / (maxVal - minVal);
		
		// Change the scanning axis cell with the slider
		slider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// Runs on the Swing event thread, so each fillData call blocks the UI while it
				// reads.
				try {
					int val = slider.getValue();
					// The same subWindows array is already referenced by both requests, so
					// changing entry 0 retargets both; the incremental window stays fixed at cell
					// 0.
					subWindows[0] = windowAxisScanning.getSubWindow(val, val);
					
					// Get Signal TFM
					reqTFM.setWindows(subWindows);
					// updateImage reads by absolute index, so the rewind only resets the position
					// before fillData writes.
					bufferTFM.rewind();
					app.fillData(reqTFM, bufferTFM);
					updateImage(bufferTFM, bImage, coeff);
					
					// Get EchoX signal
					reqEchoX.setWindows(subWindows);
					app.fillData(reqEchoX, bufferEchoX);
					panelEchoX.setBuffer(bufferEchoX);
					
					// Update the panel to reflect the changes
					label.validate();
					panel.repaint();
				} catch (AppliException ex) {
					
				}
			}
		});

		// position the cursor to the cell 0
		slider.setValue(0);
	}

	/**
	 * Update the image with the last buffer and a constant.
	 * 
	 * @param buffer to draw
	 * @param bImage to update
	 * @param coeff to apply
	 */
	private static void updateImage(ByteBuffer buffer, BufferedImage bImage, double coeff) {
		// TYPE_INT_RGB images are backed by a DataBufferInt, so writing the array changes the
		// image directly.
		DataBufferInt db = (DataBufferInt)bImage.getRaster().getDataBuffer();
		int[] image = db.getData();
		for( int i=0; i<image.length; i++ ) {
			// Grey level clamped to 255
			int val = Math.abs( (int)(buffer.getInt(4 * i) * coeff) );
			if( val > 255 ){
				val = 255;
			}
			Color color = new Color(val, val,val);
		    image[i] = color.getRGB();
		}
	}
	
	/**
	 * Panel Curve for the draw of Echo signals.
	 */
	private class PanelCurve extends JPanel {

		/** Signal Echo in "dynamic" unit */
		int[] echoDyn;
		/**
		 * Polyline coordinates, allocated on first paint and kept for later paints.
		 */
		int[] curveX;
		int[] curveY;
		
		int range;

		public void setRange(int range) {
			this.range = range;
		}
		
		/**
		 * The array is sized from the first buffer only; a later, larger buffer would overflow it.
		 */
		public void setBuffer(ByteBuffer buff) {
			int size = buff.capacity() / 4;
			if( echoDyn == null ){
				echoDyn = new int[size];
			}
			buff.position(0);
			buff.asIntBuffer().get(echoDyn);
		}
		
		@Override
		public void paint(Graphics g) {
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, getWidth(), getHeight());
			
			// Draw Echo Dyn
			g.setColor(Color.WHITE);
			
			if( echoDyn != null ) {
				// Samples come in pairs and only the second value of each pair is drawn, one pixel
				// per pair along x.
				int size = echoDyn.length / 2;
				if( curveX == null ){
					curveX = new int[size];
				}
				if( curveY == null ){
					curveY = new int[size];
				}

				double height = getHeight();
				for( int i=0; i<size; i++ ) {
					curveX[i] = i;
					// Maps 0 to mid-height and +range to the top, so range must not be zero.
					curveY[i] = (int)( height - (echoDyn[2 * i + 1] * height / 2. /range + height/2.) );
				}
				g.drawPolyline(curveX, curveY, size);
			}
		}
	}
}
