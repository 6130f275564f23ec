/*
 * Reads one salvo through an M2kDataAccessor and shows it in a Swing window. start reads the zone,
 * prints probe positions in both referentials, builds three requests (image, profile, delays) over
 * the scanning window and the optional incremental window, allocates a buffer for each, and wires
 * up a slider. Each slider move narrows the scanning window to one cell, refills the three buffers
 * and redraws. updateImage writes gray pixels, PanelCurve draws the profile as a polyline, and
 * DelayTableModel shows one delay per channel.
 */
package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.jdll.ByteBufferUtil;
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
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class APWIExemple {

    int      salvoId;
    M2kDataAccessor accessor;
    /**
     * Created in start and read and updated by the slider listener.
     */
    DelayTableModel tableModel;
    public APWIExemple(M2kDataAccessor accessor,int salvoId) {
        this.salvoId = salvoId;
        this.accessor = accessor;
    }

    /**
     * Throws AppliException when any read done before the window is shown fails.
     */
    public void start() throws AppliException {
        /**
         * Queries to acquisition and result
         */
        Data data = accessor.get(11800, salvoId);
        Tracer.logInformation(data.toString());
        // The value read for 11800 is cast to Zone2D, so a value of another type would throw
        // ClassCastException.
        Zone2D zone = (Zone2D) data.getValue();
        {

            /*
             * Scanning and Overlapping offset (Mark) in cartographic referential
             */
            double offsetScanning = accessor.getOffsetOnScanningAxis();
            double offsetOverlapping = accessor.getOffsetOnOverlappingAxis();
            /*
             * Probe Position in cartographic referential
             */
            double probePositionScanning = accessor.getProbePositionOnScanningAxis(salvoId);
            double probePositionOverlaping = accessor.getProbePositionOnOverlappingAxis(salvoId);

            System.out.println("Probe Position on Scanning axis in cartographic referential  \t: " + probePositionScanning + " mm");
            System.out.println("Probe Position on Overlapping axis in cartographic referential\t: " + probePositionOverlaping + " mm");
            // The piece-referential position is the cartographic position plus the mark offset on
            // the same axis; for example, 120.0 mm with an offset of -20.0 mm prints 100.0 mm.
            System.out.println("Probe Position on Scanning axis in piece referential\t: " + (probePositionScanning + offsetScanning) + " mm");
            System.out.println("Probe Position on Overlapping axis in piece referential\t: " + (probePositionOverlaping + offsetOverlapping) + " mm");

        }
        data = accessor.get(11801, salvoId);
        Rectangle rect = (Rectangle) data.getValue();

        // The minimum and maximum feed the gray scaling coefficient computed below.
        data = accessor.get(11803, salvoId);
        int minVal = data.getValueAsInt();
        data = accessor.get(11802, salvoId);
        int maxVal = data.getValueAsInt();


        SourceUT src = SourceUT.createSourceTFM(accessor, salvoId);
        Application app = accessor.getControl().getApplications(0);
        DataDesc desc = app.getDataDesc(18, src);
        DataDesc descProfile = app.getDataDesc(23, src);
        DataDesc descDelay = app.getDataDesc(24, src);

        Request reqTFM = Factory.createRequest();
        reqTFM.setDataDesc(desc);
        reqTFM.setWindows(null);
        Request reqProfile = Factory.createRequest();
        reqProfile.setDataDesc(descProfile);
        Request reqDelay = Factory.createRequest();
        reqDelay.setDataDesc(descDelay);

        Window windowAxisScanning = app.getWindow(AnyDataAccessor.AXIS_scanning);
        Window windowAxisIncremental = app.getWindow(AnyDataAccessor.AXIS_incremental);

        int col = 0, row = 0;

        int nbCellAcqui = windowAxisScanning.getNbCells();
        // One sub-window for the scanning axis, plus one for the incremental axis when the
        // application has one. All three requests share this array, and the listener later edits
        // it in place.
        int nbWin = 1;
        if (windowAxisIncremental != null)
            nbWin++;
        Window[] subWindows = new Window[nbWin];
        subWindows[0] = windowAxisScanning.getSubWindow(0, 0);
        if (nbWin > 1)
            subWindows[1] = windowAxisIncremental.getSubWindow(0, 0);
        reqTFM.setWindows(subWindows);

        // The buffers are allocated once, after the windows are set to the first cell, and are
        // reused on every slider move.
        final ByteBuffer bufferTFM = accessor.allocate(app, reqTFM);

        reqProfile.setWindows(subWindows);

        final ByteBuffer bufferProfile = accessor.allocate(app, reqProfile);

        reqDelay.setWindows(subWindows);

        final ByteBuffer bufferDelay = accessor.allocate(app, reqDelay);

        /*
         * Build Graphic Windows
         */

        final BufferedImage bImage = new BufferedImage((int) rect.getWidth(), (int) rect.getHeight(), BufferedImage.TYPE_INT_RGB);
        JPanel panel = new JPanel(new BorderLayout());
        final JLabel label = new JLabel(new ImageIcon(bImage));
        Box box = Box.createVerticalBox();
        panel.add(box, BorderLayout.CENTER);
        JPanel panelTFM = new JPanel(new FlowLayout(FlowLayout.CENTER));
        panelTFM.add(label);
        box.add(panelTFM);

        final PanelCurve panelProfile = new PanelCurve();
        panelProfile.setPreferredSize(new Dimension((int) rect.getWidth(), 200));
        JPanel panelFlowEchoX = new JPanel(new FlowLayout(FlowLayout.CENTER));
        panelFlowEchoX.add(panelProfile);
        box.add(panelFlowEchoX);

        JPanel panelDelay = new JPanel(new BorderLayout());
        panelDelay.setPreferredSize(new Dimension(400, 200));
        DJTable table = new DJTable();
        // The channel count is read with salvoId + 1 and two zero arguments; it fixes the table's
        // row count for as long as the window lives.
        data = accessor.get(10812, salvoId + 1, 0, 0);
        int nbVoies = data.getValueAsInt();
        tableModel = new DelayTableModel(nbVoies);
        table.setModel(tableModel);
        JScrollPane panelTable = new JScrollPane(table);
        panelDelay.add(panelTable);
        panel.add(panelDelay, BorderLayout.EAST);

        Box boxSouth = Box.createVerticalBox();
        JSlider slider = new JSlider();
        slider.setMinimum(0);
        // The maximum is the last cell index.
        slider.setMaximum(nbCellAcqui - 1);
        slider.setPreferredSize(new Dimension(900, 40));
        slider.setPaintTicks(true);
        slider.setPaintLabels(true);
        JPanel panelT = new JPanel(new FlowLayout(FlowLayout.CENTER));
        panelT.add(new JLabel("Scanning Axis position : ", SwingConstants.CENTER));
        boxSouth.add(panelT);
        boxSouth.add(slider);
        panel.add(boxSouth, BorderLayout.SOUTH);

        final JFrame frame = new JFrame();
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setTitle("APWI read example");
        frame.setVisible(true);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);



        // Maps the raw range onto 0..512 before the clamp in updateImage. With minVal 0 and maxVal
        // 1024 the coefficient is 0.5, so a sample of 600 gives 300, which is capped to 255.
        final double coeff = (512.0 / (double) (maxVal - minVal));
        slider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                try {
                    int val = slider.getValue();
                    // Narrows the scanning sub-window to the selected cell only; the incremental
                    // sub-window at index 1, if present, keeps its first cell.
                    subWindows[0] = windowAxisScanning.getSubWindow(val, val);
                    reqTFM.setWindows(subWindows);
                    // Only the image buffer is rewound here; the profile panel resets its own
                    // buffer's position, and the delays are copied from an absolute offset.
                    bufferTFM.rewind();
                    app.fillData(reqTFM, bufferTFM);
                    updateImage(bufferTFM, bImage, coeff);

                    reqProfile.setWindows(subWindows);
                    app.fillData(reqProfile, bufferProfile);
                    panelProfile.setBuffer(bufferProfile);

                    reqDelay.setWindows(subWindows);
                    app.fillData(reqDelay, bufferDelay);

                    // The delay array is sized on first use at four bytes per float, so a 64-byte
                    // buffer gives 16 delays.
                    if (tableModel.delays == null)
                        tableModel.delays = new float[bufferDelay.capacity() / 4];
                    // Copies the floats into the model; fireTableDataChanged then makes the table
                    // reread every row.
                    ByteBufferUtil.get(tableModel.delays, 0, tableModel.delays.length, bufferDelay, 0);
                    tableModel.fireTableDataChanged();
                    label.validate();
                    panel.repaint();
                } catch (AppliException ex) {
                }

            }
        });

        // Runs the listener for the first load only if this actually changes the value; the
        // listener is attached just before, so the earlier setMaximum did not reach it.
        slider.setValue(0);


    }

    /**
     * Writes straight into the image's backing int array, one pixel per 4-byte int read by
     * absolute index, so the buffer must hold at least width times height ints. Each sample is
     * scaled, made positive and capped at 255, then drawn as gray, with 0 shown as mid-gray 128.
     * For example, raw 0 gives 128, and raw -300 at coeff 0.5 gives 150.
     */
    private static void updateImage(ByteBuffer buffer, BufferedImage bImage, double coeff) {
        DataBufferInt db = (DataBufferInt) bImage.getRaster().getDataBuffer();
        int[] image = db.getData();

        for (int i = 0; i < image.length; i++) {
            int val = Math.abs((int) (buffer.getInt(4 * i) * coeff));
            if(val>255)
                val=255;
            if(val==0)
                val=128;
            Color color = new Color(val, val,val);
            image[i] = color.getRGB();
        }
    }

    private class PanelCurve extends JPanel {
        int[] curveX;
        int[] curveY;
        float[] profile;

        /**
         * Reads buff as interleaved x,y pairs and returns their bounding box. An odd last float is
         * ignored. With no pairs, the box keeps the start values: min at Double.MAX_VALUE and max
         * at -Double.MAX_VALUE.
         */
        private Zone2D getZone(float[] buff) {
            Zone2D zone = new Zone2D();
            double maxX = -Double.MAX_VALUE;
            double minX = Double.MAX_VALUE;
            double maxY = -Double.MAX_VALUE;
            double minY = Double.MAX_VALUE;
            zone.setMaxX(maxX);
            zone.setMinX(minX);
            zone.setMaxY(maxY);
            zone.setMinY(minY);

            for (int i = 0; i < (buff.length / 2); i++) {
                double x = buff[i * 2];
                double y = buff[i * 2 + 1];
                maxX = x > maxX ? x : maxX;
                maxY = y > maxY ? y : maxY;
                minX = x < minX ? x : minX;
                minY = y < minY ? y : minY;

            }
            zone.setMaxX(maxX);
            zone.setMinX(minX);
            zone.setMaxY(maxY);
            zone.setMinY(minY);
            return zone;
        }

        /**
         * Allocates the float array once from the first buffer's capacity at four bytes per float,
         * then copies into it on each call. position(0) makes the float view start at the first
         * byte.
         */
        public void setBuffer(ByteBuffer buff) {
            int size = buff.capacity() / 4;
            if (profile == null)
                profile = new float[size];
            buff.position(0);
            buff.asFloatBuffer().get(profile);
        }

        @Override
        public void paint(Graphics g) {
            g.setColor(Color.BLACK);
            g.fillRect(0, 0, getWidth(), getHeight());


            g.setColor(Color.WHITE);
            if (profile != null) {
                int size = profile.length / 2;
                // The point arrays are sized from the first profile and reused on every repaint.
                if (curveX == null)
                    curveX = new int[size];
                if (curveY == null)
                    curveY = new int[size];
                Zone2D zone = getZone(this.profile);
                double echX = (zone.getMaxX() - zone.getMinX()) / (double) this.getWidth();
                double echY = (zone.getMaxY() - zone.getMinY()) / (double) this.getHeight();
                for (int i = 0; i < size; i++) {
                    double x = (this.profile[i * 2] - zone.getMinX()) / echX;
                    double y = (this.profile[2 * i + 1] - zone.getMinY()) / echY;
                    curveX[i] = (int) x;
                    curveY[i] = (int) y;
                }
                g.drawPolyline(curveX, curveY, size);
            }


        }
    }

    private class DelayTableModel extends DCloneableAbstractTableModel {

        /**
         * indexTir stays 0, so row r shows delays[r] and only the first nbChannel floats appear.
         */
        private final int indexTir = 0;
        private int nbChannel = 0;
        private float[] delays;


        public DelayTableModel(int nbChannel) {
            this.nbChannel = nbChannel;
        }

        @Override
        public int getRowCount() {
            return nbChannel;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            if (columnIndex == 0) {
                return "Channel " + rowIndex;
            } else {
                // Before the first slider load, every delay reads as 0.
                if (delays == null)
                    return 0;
                return delays[indexTir * nbChannel + rowIndex];
            }
        }

        /**
         * Copying is not supported: both setEqualTo and clone throw UnsupportedOperationException.
         */
        public void setEqualTo(Object arg0) {
            throw new UnsupportedOperationException();

        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            throw new UnsupportedOperationException();

        }

        @Override
        public String getColumnName(int column) {
            if (column == 0)
                return "Channel";
            else if (column == 1)
                return "Delay (\u00b5s)";
            // Any index other than 0 or 1 gets a null name; getColumnCount reports only those two.
            return null;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }


    }
}
