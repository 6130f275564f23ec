/*
 * Opens an acquisition file through the launcher and data accessor, prints settings for each salvo
 * and gate, then reads one trace and plots it in a Swing window. The main path runs init,
 * readConfigs, the printing loops, then builds a source, allocates the static buffer and fills it.
 * The display panel copies that buffer in its constructor, so the buffer must be filled before the
 * panel is created.
 */
package fr.m2m.m2kapi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.nio.ByteBuffer;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * example to quickly view a trace on a full file acquisition
 */
public class ClientApplicationUT_light
{
	/**
	 * Shared between mainQuick and JPanelDisplay; it stays null until allocate runs, and building
	 * the panel before then throws a NullPointerException.
	 */
	static ByteBuffer buffer = null;

	public static void main(String[] args)
	{
		ClientApplicationUT_light.mainQuick(args);
	}

	public static void mainQuick(String[] args)
	{
		Launcher launcher = Launcher.getLauncher();
		try
		{
			launcher.init(args, false, "/constant/m2kihm_1_0.xml");
			launcher.setChampsonsDataEnabled(false);

			String[] configs = { "C:/dataInOut/sclead/PA6625-7128-2___without_gate2_acquisition.m2k" };

			// Accessor

			M2kDataAccessor[] accessors = M2kDataAccessor.readConfigs(configs);
			M2kDataAccessor accessor = accessors[0];

			// On récupère l'application "UT";
			Control control = accessor.getControl();
			Application application = control.getApplications(0);

			Data data = accessor.get(10800);

			// Bounds the salvo loop; zero skips it and leaves nbShotSeq0 at 0.
			int nbSalvoes = data.getValueAsInt();
			int nbShotSeq0 = 0;

			for (int numSalvo = 0; numSalvo < nbSalvoes; numSalvo++)
			{
				data = accessor.get(10803, numSalvo, 0);
				// Overwritten on each salvo, so after the loop it holds the value read for the
				// last salvo.
				nbShotSeq0 = data.getValueAsInt();

				data = accessor.get(10905, numSalvo);
				System.out.println("material on salvo n°" + numSalvo + ":" + data.toString(true));

				data = accessor.get(10906, numSalvo);
				System.out.println("speed L material on salvo n°" + numSalvo + ":" + data.getValueAsDouble() + " m/s");

				data = accessor.get(10907, numSalvo);
				System.out.println("speed T material on salvo n°" + numSalvo + ":" + data.getValueAsDouble() + " m/s");

				data = accessor.get(10908, numSalvo);
				System.out.println("speed L selected on salvo n°" + numSalvo + ":" + data.getValueAsBoolean());

				data = accessor.get(10909, numSalvo);
				System.out.println("speed T selected on salvo n°" + numSalvo + ":" + data.getValueAsBoolean());

				data = accessor.get(10601, numSalvo);
				// Gate count read separately for each salvo, so the inner loop length can differ
				// per salvo.
				int nbGates = data.getValueAsInt();

				for (int numGate = 0; numGate < nbGates; numGate++)
				{

					data = accessor.get(10721, numGate, numSalvo);
					data = accessor.get(10728, numGate, numSalvo);
					System.out.print("Salvo n°" + numSalvo + ", Gate n°" + numGate + " ==> begin: ");
					System.out.println(data.getValueAsDouble() + " µs");

					data = accessor.get(10730, numGate, numSalvo);
					System.out.print("Salvo n°" + numSalvo + ", Gate n°" + numGate + " ==> width: ");
					System.out.println(data.getValueAsDouble() + " µs");

					data = accessor.get(10736, numGate, numSalvo);
					System.out.print("Salvo n°" + numSalvo + ", Gate n°" + numGate + " ==> height: ");
					System.out.println(data.getValueAsDouble() + " %");
				}
			}

			int gateId = 0;
			int echoId = -1;
			int channelId = 0;
			int salvoId = 0;
			int sequenceId = 0;
			// Picks the middle shot by integer division: a count of 64 gives shot 32, and 7 gives
			// 3.
			int shotId = nbShotSeq0 / 2;
			int sequenceRebuiltId = -2;
			int shotRebuiltId = -2;
			SourceUT source = SourceUT.createSource(gateId, salvoId, sequenceId, shotId, sequenceRebuiltId, shotRebuiltId, echoId, channelId);
			DataDesc desc = application.getDataDesc(1, source);
			Request r = Factory.createRequest();

			r.setDataDesc(desc);

			// Allocation must come before fillData, which writes into this buffer.
			buffer = accessor.allocate(application, r);
			application.fillData(r, buffer);

			System.out.println("read ok");

			// window

			JFrame jf = new JFrame();
			JPanelDisplay traceWindows = new JPanelDisplay();
			jf.getContentPane().setLayout(new BorderLayout());
			jf.getContentPane().add(traceWindows, BorderLayout.CENTER);

			jf.addWindowListener(new WindowListener()
			{
				@Override
				public void windowClosing(WindowEvent e) {
					// Ends the whole JVM when the window is closed.
					System.exit(0);
				}

				@Override
				public void windowOpened(WindowEvent e) {
				}

				@Override
				public void windowClosed(WindowEvent e) {
				}

				@Override
				public void windowIconified(WindowEvent e) {
				}

				@Override
				public void windowDeiconified(WindowEvent e) {
				}

				@Override
				public void windowActivated(WindowEvent e) {
				}

				@Override
				public void windowDeactivated(WindowEvent e) {
				}
			});
			jf.setSize(800, 600);
			jf.setVisible(true);

		}
		catch (Exception e)
		{
			// Any failure from init to display is only printed, and no window is shown.
			e.printStackTrace();
		}
	}

	public static class JPanelDisplay extends JPanel
	{
		byte[] byteArray = null;

		public JPanelDisplay()
		{
			super();
			byteArray = new byte[buffer.capacity()];
			// Copies capacity bytes from the buffer's current position; fewer remaining throws
			// BufferUnderflowException.
			buffer.get(byteArray);
		}

		@Override
		public void paint(Graphics g)
		{
			g.setColor(Color.black);
			int w = getWidth();
			int h = getHeight();
			g.fillRect(0, 0, w, h);

			g.setColor(Color.green);

			// Two bytes per sample; a trailing odd byte is ignored.
			int nbTab = byteArray.length / 2;
			int[] x = new int[nbTab];
			int[] y = new int[nbTab];

			for (int i = 0; i < nbTab; i++)
			{
				// Spreads samples evenly across the width; with w 800 and 400 samples each step is
				// 2 pixels.
				x[i] = i * w / nbTab;

				// little-endian signed 16-bit sample
				int val = byteArray[2 * i + 1];
				// The high byte keeps its sign, and the masked low byte is ORed in: bytes
				// 0x00,0x80 give -32768.
				val <<= 8;
				val |= (byteArray[2 * i] & 0xff);

				// Scales full range to panel height: with h 600, -32768 gives -300 and 32767 gives
				// 300.
				val = h * val / 65534;

				// Centres zero vertically, so -300 maps to y 600 and 300 to y 0.
				y[i] = h / 2 - val;

			}
			g.drawPolyline(x, y, x.length);
			g.setColor(Color.green);

		}
	}

}
